// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Shows a toast through ToastUtil. */
public class Toaster {

	public static void show(Context context, String text) {
		ToastUtil.show(context, text);
	}
}
