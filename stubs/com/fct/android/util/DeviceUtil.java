// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** Device facts from Build and the display. */
public class DeviceUtil {

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/** "height,width" in pixels. */
	public static String getScreenSize(Context context) {
		return ScreenUtil.getScreenInfo(context);
	}

	/** "widthxheight" in pixels. */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}
}
