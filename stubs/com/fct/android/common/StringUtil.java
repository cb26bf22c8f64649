// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fct.android.util.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Image download and scaling. */
public class StringUtil {

	/** Fetches and decodes the image at url; null when it can't be had. Call it off the UI thread. */
	public static Bitmap downloadImage(Context context, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30 * 1000);
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap scaleImage(String path, int width, int height) {
		return BitmapUtil.decodeFile(path, width, height);
	}
}
