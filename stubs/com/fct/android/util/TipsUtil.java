// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Toasts of fixed texts, shown by ToastUtil. */
public class TipsUtil {

	public static void showDataError(Context context) {
		ToastUtil.showDataError(context);
	}

	public static void showNoNetwork(Context context) {
		ToastUtil.showNoNetwork(context);
	}

	public static void showRequestFailed(Context context) {
		ToastUtil.showRequestFailed(context);
	}
}
