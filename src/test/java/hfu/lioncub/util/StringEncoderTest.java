/*
 * Checks that StringEncoder gives a URL one stable integer id, maps the id back, and rejects an
 * unknown id with LioncubException.
 */
package hfu.lioncub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * Needs the MariaDB database of src/main/sql/lioncub.sql.
 */
public class StringEncoderTest {

	@Test
	public void urlKeepsItsId() throws Exception {
		StringEncoder encoder = StringEncoder.getInstance();
		// The nanoTime suffix gives each run a URL the database has not stored yet.
		String url = "http://example.org/" + System.nanoTime();

		int id = encoder.getIDforURL(url);
		assertEquals(id, encoder.getIDforURL(url));
		assertNotEquals(id, encoder.getIDforURL(url + "/other"));
		encoder.close();
		assertEquals(url, encoder.getURLForID(id));
	}

	@Test(expected = LioncubException.class)
	public void unknownIdFails() throws Exception {
		StringEncoder.getInstance().getURLForID(-1);
	}
}
