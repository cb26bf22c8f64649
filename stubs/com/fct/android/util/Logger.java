// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.util.Log;

import com.fct.android.LogConfigBuilder;

/** Writes to android.util.Log, silent until init is given a config with the switch on. */
public class Logger {

	private static boolean enabled;
	private static String defaultTag = "fct";

	public static void init(LogConfigBuilder.LogConfig config) {
		enabled = config.enabled;
		defaultTag = config.tag;
	}

	public static void info(String tag, String msg) {
		if (enabled) Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (enabled) Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		debug(defaultTag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (enabled) Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		if (enabled) Log.e(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		if (enabled) Log.v(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log(defaultTag, msg);
	}

	public static void print(String msg) {
		info(defaultTag, msg);
	}
}
