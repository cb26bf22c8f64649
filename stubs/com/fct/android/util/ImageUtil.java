// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Resource images, read by BitmapUtil. */
public class ImageUtil {

	public static Drawable readDrawable(Context context, int resId) {
		return BitmapUtil.getDrawable(context, resId);
	}

	public static Bitmap readBitmap(Context context, int resId) {
		return BitmapUtil.decodeResource(context, resId);
	}
}
