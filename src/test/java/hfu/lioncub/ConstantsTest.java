/*
 * Checks that Constants and its nested groups load their values from the classpath properties, and
 * that LogHelper.setUp sets the ZooKeeper logger to WARN.
 */
package hfu.lioncub;

import static org.junit.Assert.assertEquals;

import hfu.lioncub.util.LogHelper;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.junit.Test;

public class ConstantsTest {

	@Test
	public void everyGroupLoadsFromTheClasspath() {
		assertEquals("jdbc:mysql://localhost:3306/lioncub?user=lioncub&password=lioncub&useSSL=false", Constants.JDBC_URL);
		assertEquals(2097152, Constants.MAX_FILE_SIZE);
		assertEquals("word", Constants.HBase.WORD_CF);
		assertEquals('\t', Constants.MapReduce.TABULATOR);
		// Only the count of configured subreddits is checked, not their names.
		assertEquals(2, Constants.Speed.SUBREDDITS.length);
		assertEquals("/lioncub", Constants.Zookeeper.ZK_NODE);

		LogHelper.setUp();
		assertEquals(Level.WARN, LogManager.getLogger("org.apache.zookeeper").getLevel());
	}
}
