/*
 * Holds a word together with a time rounded into an hour, day, month or year bucket, and converts
 * it to and from a 49-byte row key. The key is 32 hex characters of the word's MD5, then one
 * granularity character, then 16 hex digits of the time. equals and hashCode use all three fields,
 * so keys for the same word and bucket are equal.
 */
package hfu.lioncub.wordtime;

import hfu.lioncub.util.DateUtil;
import hfu.lioncub.util.HashUtil;

import java.util.Objects;

class ConcreteWordTimeKey implements WordTimeKey {
	
	public char granularity;
	public String word;
	public long time;
	
	ConcreteWordTimeKey(byte[] row) {
		// Reads the row layout back. Bytes 0–31 become the word, so a parsed key holds the MD5
		// text rather than the original word. Byte 32 is the granularity, and bytes 33–48 are the
		// hex time.
		this(new String(row, 0, 32), Long.decode("0x" + new String(row, 33, 16)), (char) row[32]);
	}
	
	ConcreteWordTimeKey(String word, long time, char granularity) {
		
		this.word = word;
		this.time = DateUtil.roundTime(time, granularity);
		this.granularity = granularity;
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		ConcreteWordTimeKey other = (ConcreteWordTimeKey) obj;
		if (this.granularity != other.granularity) {
			return false;
		}
		if (this.time != other.time) {
			return false;
		}
		if (this.word == null) {
			if (other.word != null) {
				return false;
			}
		} else if (!this.word.equals(other.word)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.granularity, this.time, this.word);
	}

	@Override
	public char getGranularity() {
		
		return this.granularity;
	}

	private String getHexTime(long time) {
		
		return String.format("%016x", time);
		
	}
	
	@Override
	public long getTime() {
		return this.time;
	}
	
	@Override
	public String getWord() {
		return this.word;
	}
	
	/**
	 * 关键字由以下三部分组成
	 * 1. 32位单词的MD5值
	 * 2. 单词所处时间的粒度（1小时、1天、1个月、1年），即h、d、m、y
	 * 3. 单词所处的时间（16位十六进制），已按粒度向下取整
	 */
	@Override
	public byte[] toBytes() {
		
		String wordMD5 = HashUtil.md5(this.word);
		
		String result = new StringBuilder()
			.append(wordMD5)					// 32位单词的MD5值
			.append(this.granularity)		// 单词所处时间的粒度（1小时、1天、1个月、1年），即h、d、m、y
			.append(getHexTime(this.time))	// 单词所处的时间，已按粒度向下取整
			.toString();
		
		// Rejects any key whose hash text is not 32 characters, so every row stays exactly 49
		// bytes and the fixed offsets used for parsing hold.
		if (result.length() != (32 + 1 + 16)) {
			throw new RuntimeException("Length invalid: " + result);
		}
		
		return result.toLowerCase().getBytes();
	
	}

	@Override
	public String toString() {
		return new StringBuilder()
			.append(word)
			.append("  ")
			.append(granularity)
			.append(" ")
			.append(time)
			.toString();
	}

}
