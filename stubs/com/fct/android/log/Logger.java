// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.log;

/** Same job as com.fct.android.util.Logger, honouring its switch. */
public class Logger {

	public static void debug(String msg) {
		com.fct.android.util.Logger.debug(msg);
	}

	public static void error(String tag, String msg) {
		com.fct.android.util.Logger.error(tag, msg);
	}
}
