// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Same job as DisplayUtil.applyDimension. */
public class DimenUtil {

	public static float applyDimension(int unit, float value, Context context) {
		return DisplayUtil.applyDimension(unit, value, context);
	}
}
