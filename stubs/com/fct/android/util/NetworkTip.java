// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Toasts of fixed texts, shown by ToastUtil. */
public class NetworkTip {

	public static void showFailure(Context context) {
		ToastUtil.showRequestFailed(context);
	}

	public static void showNoData(Context context) {
		ToastUtil.showEmptyData(context);
	}
}
