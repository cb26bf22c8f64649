// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.common;

import android.content.Context;

/** Toasts of fixed texts, shown by com.fct.android.util.ToastUtil. */
public class ToastUtil {

	public static void showDataError(Context context) {
		com.fct.android.util.ToastUtil.showDataError(context);
	}

	public static void showNetworkError(Context context) {
		com.fct.android.util.ToastUtil.showNetworkError(context);
	}

	public static void showNoMoreData(Context context) {
		com.fct.android.util.ToastUtil.showNoMoreData(context);
	}

	public static void showServerError(Context context) {
		com.fct.android.util.ToastUtil.showServerError(context);
	}

	public static void showStorageUnavailable(Context context) {
		com.fct.android.util.ToastUtil.showNoSdCard(context);
	}

	public static void showText(Context context, String text) {
		com.fct.android.util.ToastUtil.show(context, text);
	}
}
