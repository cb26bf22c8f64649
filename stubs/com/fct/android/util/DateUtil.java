// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats times as "yyyy-MM-dd HH:mm". */
public class DateUtil {

	private static String format(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
	}

	/** Takes seconds, as the server sends them; a value too large for seconds is taken as milliseconds. */
	public static String formatTime(long time) {
		return format(time < 100000000000L ? time * 1000 : time);
	}

	public static String formatDate(long millis) {
		return format(millis);
	}

	public static String formatSendTime(String seconds) {
		return format(Long.parseLong(seconds) * 1000);
	}

	public static String formatCreateTime(int seconds) {
		return format(seconds * 1000L);
	}
}
