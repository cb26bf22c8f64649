// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Base64;

/** Image and content helpers; the bitmap work is done by BitmapUtil. */
public class StringUtil {

	public static Drawable getDrawable(Context context, int resId) {
		return BitmapUtil.getDrawable(context, resId);
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return BitmapUtil.getDrawable(context, resId);
	}

	public static Drawable readDrawable(Context context, int resId) {
		return BitmapUtil.getDrawable(context, resId);
	}

	public static Bitmap getBitmap(Context context, int resId) {
		return BitmapUtil.decodeResource(context, resId);
	}

	public static Bitmap readBitmap(Context context, int resId) {
		return BitmapUtil.decodeResource(context, resId);
	}

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapUtil.decodeResource(context, resId);
	}

	public static Bitmap decodeBitmap(Context context, int resId) {
		return BitmapUtil.decodeResource(context, resId);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return BitmapUtil.decodeResource(context, resId);
	}

	public static Bitmap decodeBitmap(String path, int width, int height) {
		return BitmapUtil.decodeFile(path, width, height);
	}

	public static Bitmap decodeFile(String path, int width, int height) {
		return BitmapUtil.decodeFile(path, width, height);
	}

	public static Bitmap loadBitmap(String path, int width, int height) {
		return BitmapUtil.decodeFile(path, width, height);
	}

	public static Bitmap decodeSampledFile(String path, int width, int height) {
		return BitmapUtil.decodeFile(path, width, height);
	}

	/** The header background look of a room that is not in business: blurred. */
	public static Bitmap processBitmap(Bitmap bitmap) {
		return BitmapUtil.blur(bitmap);
	}

	public static Bitmap transformBitmap(Bitmap bitmap) {
		return BitmapUtil.blur(bitmap);
	}

	/** A blurred copy, the same look as processBitmap. */
	public static Bitmap copyBitmap(Bitmap bitmap) {
		return BitmapUtil.blur(bitmap);
	}

	/** The largest centred circle of the bitmap, transparent outside. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2, top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return out;
	}

	/** Base64 of toBytes(text): the file's bytes for a path, else the text's. */
	public static String encode(String text) {
		return Base64.encodeToString(BitmapUtil.toBytes(text), Base64.NO_WRAP);
	}

	public static byte[] toBytes(String path) {
		return BitmapUtil.toBytes(path);
	}

	/** Decodes image bytes, or the image that encode turned into Base64 text. */
	public static Bitmap toBitmap(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			try {
				byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
				bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
