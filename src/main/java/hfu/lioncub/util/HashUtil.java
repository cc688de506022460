package hfu.lioncub.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Diese Klasse berechnet Hashwerte von Strings.
 * 
 */
public final class HashUtil {

	/**
	 * @return MD5 des Textes (UTF-8) als 32 Hex-Zeichen in Kleinbuchstaben
	 */
	public static String md5(String text) {
		// Equal texts always give the same 32 characters, so results can be compared as plain
		// strings.
		return DigestUtils.md5Hex(text);
	}

	/**
	 * Verhindert Instanziierung
	 */
	private HashUtil() {
	}
}
