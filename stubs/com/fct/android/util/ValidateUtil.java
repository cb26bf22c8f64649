// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import java.util.regex.Pattern;

/** Checks the form of an e-mail address. */
public class ValidateUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}
}
