// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource drawables, read by BitmapUtil. */
public class ResourceUtil {

	public static Drawable getDrawable(Context context, int resId) {
		return BitmapUtil.getDrawable(context, resId);
	}
}
