// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads a value from the app's assets/config.properties; null when it isn't there. */
public class ConfigUtil {

	public static String getValue(Context context, String key) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open("config.properties")) {
			properties.load(in);
		} catch (IOException e) {
			return null;
		}
		return properties.getProperty(key);
	}
}
