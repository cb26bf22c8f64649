// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;

/** Toasts of fixed texts, shown by ToastUtil. */
public class ToastHelper {

	public static void show(Context context, String text) {
		ToastUtil.show(context, text);
	}

	public static void showText(Context context, String text) {
		ToastUtil.show(context, text);
	}

	public static void showToast(Context context, int resId) {
		ToastUtil.show(context, resId);
	}

	public static void showDataError(Context context) {
		ToastUtil.showDataError(context);
	}

	public static void showEmptyResult(Context context) {
		ToastUtil.showEmptyResult(context);
	}

	public static void showLoadFailed(Context context) {
		ToastUtil.showRequestFailed(context);
	}

	public static void showNetworkError(Context context) {
		ToastUtil.showNetworkError(context);
	}

	public static void showNetworkUnavailable(Context context) {
		ToastUtil.showNetworkUnavailable(context);
	}

	public static void showNoMoreData(Context context) {
		ToastUtil.showNoMoreData(context);
	}

	public static void showNoNetwork(Context context) {
		ToastUtil.showNoNetwork(context);
	}

	public static void showNoSdCard(Context context) {
		ToastUtil.showNoSdCard(context);
	}

	public static void showRequestFailed(Context context) {
		ToastUtil.showRequestFailed(context);
	}

	public static void showServerError(Context context) {
		ToastUtil.showServerError(context);
	}

	public static void showStorageUnavailable(Context context) {
		ToastUtil.showNoSdCard(context);
	}
}
