package hfu.lioncub.util;

import de.l3s.boilerpipe.extractors.DefaultExtractor;

import hfu.lioncub.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.mail.DefaultAuthenticator;
import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.SimpleEmail;

/**
 * Hilfsklasse welche oft benötigte Funktionalitäten wie z.b. mit Emails
 * umgehen, String-Operationen durchführen etc. zur Verfügung stellt.
 * 
 */
public final class Utils {

	public static String getMD5Filename(String content) {
		return HashUtil.md5(content) + "." + Constants.HDFS_EXTENSION;
	}

	public static String getStackTrace(Exception e) {
		return ExceptionUtils.getFullStackTrace(e);
	}

	/**
	 * A file on disk wins; otherwise the path is read as a classpath resource, each line ending in
	 * "\n".
	 */
	public static String readFileString(String res) throws IOException {
		File file = new File(res);
		if (file.exists())
			return FileUtils.readFileToString(new File(res));
		else {
			StringBuilder builder = new StringBuilder();
			readTextFromJar(res, builder);
			return builder.toString();
		}
	}

	public static List<String> readLines(String res) throws IOException {
		File file = new File(res);
		if (file.exists()) {
			return FileUtils.readLines(file);
		} else {
			List<String> list = new ArrayList<>();
			readTextFromJar(res, list);
			return list;
		}
	}

	/**
	 * The container must be a StringBuilder or a List<String>; any other type is silently left
	 * unchanged.
	 */
	@SuppressWarnings("unchecked")
	private static void readTextFromJar(String res, Object container) throws IOException {
		InputStream is = Utils.class.getResourceAsStream("/" + res);
		if (is == null)
			throw new FileNotFoundException(res);
		BufferedReader br = null;
		String line = null;
		try {
			br = new BufferedReader(new InputStreamReader(is));
			while (null != (line = br.readLine())) {
				if (container instanceof StringBuilder)
					((StringBuilder) container).append(line + "\n");
				else if (container instanceof List)
					((List<String>) container).add(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns "" when extraction fails, so callers cannot tell a failure from a page without text.
	 */
	public static String removeHTMLTags(String text) {
		String result = "";
		try {
			result = DefaultExtractor.getInstance().getText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void send(String subject, String message)
			throws EmailException {
		Email email = new SimpleEmail();
		String smtp = "smtp.mailhost.example";
		email.setHostName(smtp);
		email.setSmtpPort(25);
		email.setAuthenticator(new DefaultAuthenticator("SMTP_USER", "SMTP_PASSWORD"));
		email.setFrom("sender@mailhost.example");
		email.setSubject(subject);
		email.setMsg(message);
		email.addTo("recipient@mailhost.example");
		email.send();
	}

	/**
	 * An interrupt ends the sleep early and the interrupt status is cleared.
	 */
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e1) {
		}
	}

	/**
	 * Creates top N elements of a given Map<K,Int> and also keeps elements with
	 * equal values if they have the same number within this list.<br>
	 * It consists of a sort function, for which an anonymous inner class need to
	 * be created.
	 * 
	 * @param map
	 *            the map to interpret
	 * @param n
	 *            the limit of how many elements to keep
	 */
	public static <K> Map<K, Integer> createTopN(Map<K, Integer> map, int n) {
		// // Convert Map to List
		List<Map.Entry<K, Integer>> list = new LinkedList<Map.Entry<K, Integer>>(
				map.entrySet());

		// // Sort list with comparator, to compare the Map values
		Collections.sort(list, new Comparator<Map.Entry<K, Integer>>() {
			// Descending by value; a null value would throw here.
			public int compare(Map.Entry<K, Integer> o1, Map.Entry<K, Integer> o2) {
				return (o2.getValue()).compareTo(o1.getValue());
			}
		});

		// The value at rank n, or the smallest value if the map has fewer entries. An empty map or
		// n below 1 throws here.
		int border = list.get(Math.min(n, list.size()) - 1).getValue();

		// // Convert sorted map back to a Map
		Map<K, Integer> sortedMap = new LinkedHashMap<K, Integer>();
		for (Iterator<Map.Entry<K, Integer>> it = list.iterator(); it.hasNext();) {
			Map.Entry<K, Integer> entry = it.next();
			// Entries tied with the border are kept: values 9,7,7,3 with n=2 give border 7 and
			// three entries.
			if (entry.getValue() < border)
				break;
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;
	}

	/**
	 * Utils constructor
	 */
	private Utils() {
	}
}
