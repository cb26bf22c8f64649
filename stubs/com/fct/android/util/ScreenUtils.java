// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Same job as ScreenUtil: "height,width" in pixels. */
public class ScreenUtils {

	public static String getScreenSize(Context context) {
		return ScreenUtil.getScreenInfo(context);
	}
}
