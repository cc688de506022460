/*
 * Loads one properties file when the class is first used and exposes its entries as static final
 * constants, grouped by area into nested classes. The file name comes from the LIONCUB_CONFIG
 * environment variable, else lioncub.properties. Each constant is read through a helper that
 * throws RuntimeException if the key is missing, so an incomplete file fails during class
 * initialization. A nested class is initialized only when one of its members is first used, so its
 * keys are needed only then.
 */
package hfu.lioncub;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

public abstract class Constants {
	private static final Logger logger = Logger.getLogger(Constants.class);

	private static Configuration config = null;

	static {
		// Must stay above the top-level constants: static initializers run in textual order, and
		// JDBC_URL and the others at the bottom read config.
		setConfig();
	}

	private static void setConfig() {
		try {
			String fileName = System.getenv().get("LIONCUB_CONFIG");
			if (fileName == null)
				fileName = "lioncub.properties";
			config = new PropertiesConfiguration(fileName);
		} catch (ConfigurationException e) {
			// A load failure becomes unchecked, which surfaces as ExceptionInInitializerError on
			// first use of the class.
			throw new RuntimeException(e);
		}
	}

	private static int getInt(String property) {
		// Passing null as the default makes a missing key return null instead of a number, which
		// is caught below.
		Integer result = config.getInteger(property, null);
		if (result == null)
			throw new RuntimeException("property " + property + " is null");
		return result;
	}

	private static String getString(String property) {
		String result = config.getString(property, null);
		if (result == null)
			throw new RuntimeException("property " + property + " is null");
		return result;
	}

	private static String[] getStringArray(String property) {
		String[] result = config.getStringArray(property);
		if (result == null)
			throw new RuntimeException("property " + property + " is null");
		return result;
	}

	private static char toChar(String property) {
		// Surrounding spaces and every single quote are removed; e.g. a comma wrapped in quotes
		// becomes a bare comma and passes, while an empty value or two characters fail the length
		// check.
		String theChar = getString(property).trim().replace("'", "");
		if (theChar.length() != 1)
			throw new RuntimeException("in valid character: >" + theChar + "<");
		return theChar.charAt(0);
	}

	public static class HBase {
		public static final String COUNT_TYPE = getString("hbase.count_type");

		public static final String DOCUMENT_DATASTORE = getString("hbase.document_datastore");

		public static final String OCCUR_DOMAIN = getString("hbase.occur_domain");
		
		public static final String OCCUR_URL = getString("hbase.occur_url");

		public static final int REGIONS_DOMAIN = getInt("hbase.regions_domain");

		public static final int REGIONS_TEXT = getInt("hbase.regions_text");

		public static final int REGIONS_TOPWORDS = getInt("hbase.regions_topwords");

		public static final String SERVING = getString("hbase.serving");

		public static final String TABLE_DOMAIN = getString("hbase.table_domain");

		public static final String TABLE_TEXT = getString("hbase.table_text");

		public static final String TABLE_TOPWORDS = getString("hbase.table_topwords");

		public static final String WORD_CF = getString("hbase.word_cf");
	}

	public static class MapReduce {
		public static final char TABULATOR = toChar("mapreduce.tabulator");
		
		public static final String WORD_FINDER_MAPPER_OUT = getString("mapreduce.word_finder_mapper_out");
	}

	public static class Speed {
		public static final String ARTICLE_URL = getString("speed.article_url");
		
		public static final String[] FEEDS = getStringArray("speed.feeds");

		public static final String FS_DEFAULT_NAME 		= getString("speed.fs_default_name");

		public static final String SUBMISSION_DATASTORE = getString("speed.submission_datastore");
		
		public static final String[] SUBREDDITS = getStringArray("speed.subreddits");

		public static final String TEXT = getString("speed.text");

		public static final String URL_DATASTORE = getString("speed.url_datastore");
	}

	public static class Zookeeper {
		public static final String CONNECT_URL = getString("zookeeper.connect_url");

		public static final String ZK_NODE = getString("zookeeper.zk_node");
	}

	public static final String JDBC_URL 		= getString("jdbc_url");

	public static final String HDFS_DIR_BATCH 	= getString("hdfs_dir_batch");

	public static final String HDFS_DIR_SPEED 	= getString("hdfs_dir_speed");

	public static final String HDFS_EXTENSION 	= getString("hdfs_extension");

	public static final int MAX_FILE_SIZE 		= getInt("max_file_size");
}
