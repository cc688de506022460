package hfu.lioncub.util;

import java.util.Calendar;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Dieser Klasse enthält Funktionen zur Manipulation von Datumswerten.
 * 
 */
public class DateUtil {

	/**
	 * Rundet eine Zeit passend an die übergebene Granularität
	 * 
	 * @param timestamp
	 *            Zeit in Millisekunden, darf nicht negativ sein
	 * @param granularity
	 *            'y', 'm', 'd' oder 'h'
	 * @return gerundete Zeit in Millisekunden
	 */
	public static long roundTime(long timestamp, char granularity) {
		// Negative timestamps are rejected before any Calendar work, so pre-1970 times never reach
		// the rounding.
		if (timestamp < 0)
			throw new RuntimeException();

		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setTimeInMillis(timestamp);
		// The zone is switched to GMT after the instant is set, so rounding happens on GMT fields:
		// with 'd', any time of a day rounds down to its midnight GMT.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		Calendar result = null;
		if (granularity == 'y') { // year
			result = DateUtils.truncate(calendar, Calendar.YEAR);
		} else if (granularity == 'm') {
			result = DateUtils.truncate(calendar, Calendar.MONTH);
		} else if (granularity == 'd') { // year, month, day
			result = DateUtils.truncate(calendar, Calendar.DAY_OF_MONTH);
		} else if (granularity == 'h') { // year, month, day, hour
			result = DateUtils.truncate(calendar, Calendar.HOUR_OF_DAY);
		} else {
			// Any other character, including upper case 'Y' or 'H', fails here.
			throw new RuntimeException("invalid granularity");
		}
		return result.getTimeInMillis();
	}

	/**
	 * Verhindert Instanziierung
	 */
	private DateUtil() {
	}
}
