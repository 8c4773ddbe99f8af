// Stand-in for the platform's string helpers.
package com.fenvoza.framework.utility;

import java.util.List;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static String join(List<String> list) {
		return String.join(",", list);
	}

	/** Replaces every occurrence of the text, taken literally. */
	public static String replaceEx(String s, String find, String replacement) {
		return s.replace(find, replacement);
	}
}
