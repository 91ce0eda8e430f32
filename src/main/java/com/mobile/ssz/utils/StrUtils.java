package com.mobile.ssz.utils;

/**
 * String helpers for counters and labels.
 */
public class StrUtils {

	/** The number in s, or 0 when s is null or not a whole number. */
	public static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	/**
	 * Length counted in Chinese characters: an ASCII character counts as half, anything else as
	 * one, and a half left over counts as one, e.g. "ab" gives 1, "abc" 2 and "攒钱ab" 3.
	 */
	public static long calculateLength(String s) {
		double len = 0;
		for (int i = 0; i < s.length(); i++) {
			int c = s.charAt(i);
			if (c > 0 && c < 127) {
				len += 0.5;
			} else {
				len += 1;
			}
		}
		return Math.round(len);
	}

	/** The first n characters followed by "..." when s is longer; null gives "". */
	public static String subStringChar(String s, int n) {
		if (s == null) {
			return "";
		}
		return s.length() > n ? s.substring(0, n) + "..." : s;
	}
}
