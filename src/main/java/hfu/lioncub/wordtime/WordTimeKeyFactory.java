/*
 * Chooses time granularities for indexing a word by how far its timestamp lies before a reference
 * time, then builds the matching keys. Older timestamps get only coarse keys, while recent ones
 * also get every coarser level.
 */
package hfu.lioncub.wordtime;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class WordTimeKeyFactory {

	private static final Logger logger = Logger.getLogger(WordTimeKeyFactory.class);
	
	// 50小时的毫秒数
	private final static long hour50inMS = 50L * 60 * 60 * 1000;
	
	// 500天的毫秒数
	private final static long days500inMS = 500L * 24 * 60 * 60 * 1000;
	
	// 48个月（每月30天）的毫秒数
	private final static long month48inMS = 48L * 30 * 24 * 60 * 60 * 1000;
	
	/**
	 * 根据时间偏移，获取粒度
	 * @param offset	参考时间戳
	 * @param time	时间戳
	 * @return 粒度，h(小时)，d(天)，m(月)，y(年)
	 */
	private static char getGranularity(long offset, long time) {
		
		long timeDif = offset - time;
		
		// Thresholds are strict, so a gap of exactly 50 hours still yields 'h'. A negative gap,
		// where the timestamp is after the reference, also falls through to 'h'.
		if (timeDif > month48inMS) {	// 偏移超过48个月

			return 'y';
		
		} else if (timeDif > days500inMS) { // 偏移超过500天

			return 'm';
		
		} else if (timeDif > hour50inMS) { // 偏移超过50小时

			return 'd';

		} else {

			return 'h';

		}
	}
	
	public static WordTimeKey newWordTimeKey(byte[] row) {
		return new ConcreteWordTimeKey(row);
	}
	
	public static WordTimeKey newWordTimeKey(String word, long time, char granularity) {
		
		return new ConcreteWordTimeKey(word, time, granularity);
	
	}

	public static Iterable<WordTimeKey> newWordTimeKeys(long offset, String word, long urlTimestamp) {
		
		if (offset < urlTimestamp) {
			// Future timestamps are only logged; processing continues and they receive hourly
			// keys.
			logger.warn(new StringBuilder().append("document with future timestamp: offset=").append(offset).append(", urlTimestamp=").append(urlTimestamp).toString());
		}
		
		List<WordTimeKey> result = new ArrayList<WordTimeKey>();
		char granularity = getGranularity(offset, urlTimestamp);
		
		// Each level adds its own key and every coarser one: for example, a 100-hour gap gives 'd'
		// and produces day, month and year keys, 'h' produces four keys, and 'y' only one.
		if (granularity == 'h') {
			// 只有粒度为小时时，才生成小时级的关键字
			result.add(newWordTimeKey(word, urlTimestamp, 'h'));
		}
		if (granularity == 'd' || granularity == 'h') {
			result.add(newWordTimeKey(word, urlTimestamp, 'd'));
		}
		if (granularity == 'm' || granularity == 'h' || granularity == 'd') {
			result.add(newWordTimeKey(word, urlTimestamp, 'm'));
		}
		if (granularity == 'y' || granularity == 'm' || granularity == 'h' || granularity == 'd') {
			result.add(newWordTimeKey(word, urlTimestamp, 'y'));
		}
		
		return result;
	
	}

}
