// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.util.TypedValue;

/** Converts a size in the given TypedValue unit to pixels. */
public class DisplayUtil {

	public static float applyDimension(int unit, float value, Context context) {
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}

	public static int dipToPx(Context context, float dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
