/*
 * Checks that values from the named file replace the classpath ones ConstantsTest expects, such as
 * 1024 for 2097152 and ';' for a tab.
 */
package hfu.lioncub;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Runs where LIONCUB_CONFIG names src/test/resources/lioncub-other.properties (see pom.xml).
 */
public class ConstantsConfigTest {

	@Test
	public void theFileThatLioncubConfigNamesWins() {
		assertEquals("jdbc:mysql://localhost:3306/other", Constants.JDBC_URL);
		assertEquals(1024, Constants.MAX_FILE_SIZE);
		assertEquals(';', Constants.MapReduce.TABULATOR);
	}
}
