package kr.co.callalin.mdev.util;

public class NXStringUtil {

	/**
	 * True for null and for the empty string. A string of spaces is not null.
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}
}
