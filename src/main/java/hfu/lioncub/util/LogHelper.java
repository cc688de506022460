package hfu.lioncub.util;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * Ermöglicht einmalige Konfigurationen beim Start einer Anwendung wie z.b. das
 * Log-Level zu beeinflussen.
 * 
 */
public class LogHelper {

	/**
	 * Call once at startup, before Zookeeper starts logging, so its INFO and DEBUG output is
	 * suppressed.
	 */
	public static void setUp() {
		// Log level of Zookeeper
		LogManager.getLogger("org.apache.zookeeper").setLevel(Level.WARN);
	}

	/**
	 * Verhindert Instanziierung
	 */
	private LogHelper() {
	}
}
