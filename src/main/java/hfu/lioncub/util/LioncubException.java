package hfu.lioncub.util;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;

/**
 * Diese Klasse definiert eine zentrale Exceptionklasse, die im Fehlerfall einen
 * Log-Eintrag auf ERROR-Level erzeugt.
 * 
 */
public class LioncubException extends RuntimeException {

	private static Logger logger = Logger.getLogger("LioncubException");
	private static final long serialVersionUID = -6259152895352916704L;

	/**
	 * Creating the exception already logs it, so every construction writes two ERROR entries even
	 * if the exception is caught and ignored.
	 */
	public LioncubException(String description) {
		super(description);
		String trace = ExceptionUtils.getFullStackTrace(this);
		logger.error(description);
		logger.error(trace);
	}

	/**
	 * Logs the trace of the cause e, not of this exception; e is attached as getCause().
	 */
	public LioncubException(String description, Exception e) {
		super(description, e);
		String trace = ExceptionUtils.getFullStackTrace(e);
		logger.error(description);
		logger.error(trace);
	}

}
