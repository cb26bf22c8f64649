// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own version, from the PackageManager. */
public class AppInfoUtil {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}
}
