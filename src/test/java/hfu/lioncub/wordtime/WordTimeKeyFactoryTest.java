/*
 * Checks the granularities WordTimeKeyFactory picks by a document's age before an offset, and a
 * key's byte form of word digest, granularity character and 16 hex time digits.
 */
package hfu.lioncub.wordtime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordTimeKeyFactoryTest {

	private static final String LION_MD5 = "6b42d00c4ca6ddc33a604c54b8ce4adc";
	private static final long HOUR = 3600000L;
	private static final long DAY = 24 * HOUR;
	// 2026-12-12 00:00 GMT
	private static final long OFFSET = 1797033600000L;

	private static String granularities(long age) {
		StringBuilder result = new StringBuilder();
		for (WordTimeKey key : WordTimeKeyFactory.newWordTimeKeys(OFFSET, "lion", OFFSET - age)) {
			result.append(key.getGranularity());
		}
		return result.toString();
	}

	@Test
	public void olderDocumentsGetCoarserKeys() {
		// Each limit is inclusive: 50 hours, 500 days and 1440 days still keep the finer key, one
		// millisecond more drops it.
		assertEquals("hdmy", granularities(-HOUR));
		assertEquals("hdmy", granularities(50 * HOUR));
		assertEquals("dmy", granularities(50 * HOUR + 1));
		assertEquals("dmy", granularities(500 * DAY));
		assertEquals("my", granularities(500 * DAY + 1));
		assertEquals("my", granularities(48 * 30 * DAY));
		assertEquals("y", granularities(48 * 30 * DAY + 1));
	}

	@Test
	public void keyGoesToBytesAndBack() {
		// 2026-12-11 15:45 GMT
		WordTimeKey key = WordTimeKeyFactory.newWordTimeKey("lion", OFFSET - 8 * HOUR - 15 * 60000L, 'd');
		// 8 h 15 min before OFFSET lies in the previous day, so the key time is OFFSET minus DAY.
		assertEquals(OFFSET - DAY, key.getTime());

		byte[] bytes = key.toBytes();
		assertEquals(LION_MD5 + "d" + String.format("%016x", OFFSET - DAY), new String(bytes));

		WordTimeKey back = WordTimeKeyFactory.newWordTimeKey(bytes);
		assertEquals('d', back.getGranularity());
		assertEquals(OFFSET - DAY, back.getTime());
		// Read from bytes, the word is the stored 32-character digest, not "lion".
		assertEquals(LION_MD5, back.getWord());
	}
}
