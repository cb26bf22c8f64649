// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

/** Same job as Logger, under another name. */
public class LogUtil {

	public static void info(String tag, String msg) {
		Logger.info(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	public static void error(String tag, String msg) {
		Logger.error(tag, msg);
	}
}
