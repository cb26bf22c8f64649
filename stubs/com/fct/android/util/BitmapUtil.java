// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Bitmap helpers: resources, sampled file decoding, blur and file bytes. */
public class BitmapUtil {

	public static Drawable getDrawable(Context context, int resId) {
		return context.getDrawable(resId);
	}

	public static Drawable readDrawable(Context context, int resId) {
		return getDrawable(context, resId);
	}

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap readBitmap(Context context, int resId) {
		return decodeResource(context, resId);
	}

	/** Decodes the file sampled down by powers of two while it stays at least width x height. */
	public static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeBitmap(String path, int width, int height) {
		return decodeFile(path, width, height);
	}

	/** A copy blurred by a 5x5 box average. */
	public static Bitmap blur(Bitmap source) {
		int w = source.getWidth(), h = source.getHeight(), r = 2;
		int[] in = new int[w * h], out = new int[w * h];
		source.getPixels(in, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				for (int yy = Math.max(0, y - r); yy <= Math.min(h - 1, y + r); yy++) {
					for (int xx = Math.max(0, x - r); xx <= Math.min(w - 1, x + r); xx++) {
						int c = in[yy * w + xx];
						a += c >>> 24;
						red += (c >> 16) & 0xff;
						g += (c >> 8) & 0xff;
						b += c & 0xff;
						n++;
					}
				}
				out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}

	/** The bytes of the file at path; a text that names no file gives its UTF-8 bytes. */
	public static byte[] toBytes(String path) {
		File file = new File(path);
		if (file.isFile()) {
			try {
				return Files.readAllBytes(file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path.getBytes(StandardCharsets.UTF_8);
	}
}
