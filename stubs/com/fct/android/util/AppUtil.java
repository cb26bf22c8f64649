// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** The app's own version, as AppInfoUtil reads it. */
public class AppUtil {

	public static String getVersionName(Context context) {
		return AppInfoUtil.getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		return AppInfoUtil.getVersionCode(context);
	}

	/** "package versionName(versionCode)". */
	public static String getInfo(Context context) {
		return context.getPackageName() + " " + getVersionName(context) + "(" + getVersionCode(context) + ")";
	}
}
