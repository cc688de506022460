package hfu.lioncub.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Diese Klasse bietet Funktionalität zum Prüfen, Manipulieren und Filtern von
 * Wörtern einer URL an.
 * 
 */
public class WordFilter {

	private static final Logger logger = Logger.getLogger(WordFilter.class);
	private static String[] empty;
	private static final String[] normal_search = { "ä", "ü", "ö", "ß" };
	private static final String[] normal_replace = { "a", "u", "o", "ss" };
	private static final String[] replaceChars = { ",", ".", "\"", "!", "'",
			"(", ")", ":" };
	private static final String VALIDCHARS = "abcdefghijklmnopqrstuvwxyzäöüß-0123456789";
	private static List<String> commonWords;

	// Initialisiere Common-Words Liste
	static {
		// One "" per replaceChars entry, since replaceEach needs arrays of equal length.
		empty = new String[replaceChars.length];
		for (int i = 0; i < empty.length; i++) {
			empty[i] = "";
		}

		commonWords = new ArrayList<>();
		try {
			// The German and English lists are merged. If either file is unreadable, the
			// IOException is logged and leaves the list empty or partly filled.
			List<String> lines = Utils.readLines("common-de.txt");
			lines.addAll(Utils.readLines("common-en.txt"));
			for (String word : lines) {
				commonWords.add(word.toLowerCase());
			}
		} catch (IOException e) {
			logger.error("unable to read the common words", e);
		}
	}

	public static boolean checkCommon(String word) {
		if (word == null)
			return false;
		// Entries are lower case, so the word must already be lower case to match.
		return commonWords.contains(word);
	}

	/**
	 * Prüft einen Term dahingehend, ob er nur die Zeichen abcdefghijklmnopqrstuvwxyzäöüß-0123456789 enthält.<br>
	 * Ausserdem werden vorher aus dem Term die "replaceChars" entfernt und die
	 * "ä,ü,ö,ß" nach "normal_replace" ersetzt.
	 * 
	 * @param word
	 *            - String, der geprüft und normalisiert werden soll
	 * @return <b>String</b> - das normalisierte Wort oder null, wenn es
	 *         ungültig ist
	 */
	public static String checkSyntaxAndNormalize(String word) {
		// A null word throws here.
		word = word.trim().toLowerCase();

		// Punctuation is removed before umlauts are folded: "Straße!" becomes "strasse".
		word = StringUtils.replaceEach(word, replaceChars, empty);
		word = StringUtils.replaceEach(word, normal_search, normal_replace);
		word = word.trim();

		// After folding, ä, ö, ü and ß no longer occur, so in practice only a-z, digits and '-'
		// pass.
		if (StringUtils.containsOnly(word, VALIDCHARS) // // Prüfe ob alle
														// Characters im
														// St'g. alphanumerisch
														// sind
				&& !word.isEmpty() // // Prüfe ob Ausgangs-String nicht Leer ist
				&& !StringUtils.containsOnly(word, "-") // // Prüfe ob String
														// nicht nur aus "-" ist
				&& startsWithLetter(word)
		) {
			return word;
		} else
			return null;
	}

	private static boolean startsWithLetter(String word) {
		// Safe only because the empty check runs first in the condition above; digits or '-' in
		// first position are rejected.
		return Character.isLetter(word.charAt(0));
	}

	/**
	 * WordFilter constructor
	 */
	private WordFilter() {
	}

}
