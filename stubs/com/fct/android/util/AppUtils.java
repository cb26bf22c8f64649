// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** The app's package name. */
public class AppUtils {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
