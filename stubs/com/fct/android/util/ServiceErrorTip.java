// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Toasts of fixed texts, shown by ToastUtil. */
public class ServiceErrorTip {

	public static void show(Context context) {
		ToastUtil.showServerError(context);
	}
}
