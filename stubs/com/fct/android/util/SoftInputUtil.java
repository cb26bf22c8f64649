// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.app.Activity;

/** Same job as KeyboardUtil. */
public class SoftInputUtil {

	public static void hide(Activity activity) {
		KeyboardUtil.hideSoftInput(activity);
	}
}
