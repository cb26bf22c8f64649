// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen size in pixels as "height,width". */
public class ScreenUtil {

	public static String getScreenInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels + "," + metrics.widthPixels;
	}

	public static String getScreenSize(Context context) {
		return getScreenInfo(context);
	}
}
