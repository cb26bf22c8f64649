// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Same job as AppInfoUtil.getVersionName. */
public class AppInfo {

	public static String getVersionName(Context context) {
		return AppInfoUtil.getVersionName(context);
	}
}
