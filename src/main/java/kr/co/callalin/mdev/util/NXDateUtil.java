package kr.co.callalin.mdev.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NXDateUtil {

	/**
	 * The current local time in the given SimpleDateFormat pattern, e.g. "yyyyMMdd" gives
	 * "20240131".
	 */
	public static String getCurrentTimeFormat(String pattern) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
	}
}
