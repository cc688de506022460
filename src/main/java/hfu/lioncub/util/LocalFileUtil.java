package hfu.lioncub.util;

import java.io.IOException;

/**
 * Diese Klasse liest Dateien des lokalen Dateisystems.
 * 
 */
public final class LocalFileUtil {

	/**
	 * @return den ganzen Text der Datei
	 */
	public static String readFromFile(String filename) throws IOException {
		// An IOException from Utils.readFileString reaches the caller unchanged.
		return Utils.readFileString(filename);
	}

	/**
	 * Verhindert Instanziierung
	 */
	private LocalFileUtil() {
	}
}
