// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.common;

/** Same job as com.fct.android.util.Logger, honouring its switch. */
public class Logger {

	public static void debug(String tag, String msg) {
		com.fct.android.util.Logger.debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		com.fct.android.util.Logger.info(tag, msg);
	}
}
