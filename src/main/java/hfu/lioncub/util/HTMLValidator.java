package hfu.lioncub.util;

import java.util.regex.Pattern;

/**
 * Diese Klasse prüft heuristisch, ob ein Text HTML ist.
 * 
 */
public class HTMLValidator {

	// ein Doctype oder ein Tag wie <p>, </div>, <br/> oder <a href="...">
	private static final Pattern TAG = Pattern.compile(
			"<!doctype\\s+html|</?[a-z][a-z0-9]*(\\s[^<>]*)?/?>",
			Pattern.CASE_INSENSITIVE);

	/**
	 * @return true, wenn der Text mindestens ein HTML-Tag enthält
	 */
	public boolean validate(String content) {
		// find, not matches: one tag anywhere is enough, while "<3" is no tag because a letter
		// must follow.
		return TAG.matcher(content).find();
	}
}
