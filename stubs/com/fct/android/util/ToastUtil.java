// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.content.Context;
import android.widget.Toast;

/** Shows short toasts, one at a time (a new one replaces the last); the other toast classes use it. */
public class ToastUtil {

	private static Toast toast;

	public static void show(Context context, String text) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}

	public static void showMessage(Context context, String text) {
		show(context, text);
	}

	public static void cancelToast(Context context) {
		if (toast != null) {
			toast.cancel();
		}
	}

	public static void showDataError(Context context) {
		show(context, "数据错误");
	}

	public static void showParseError(Context context) {
		show(context, "数据解析失败");
	}

	public static void showNoNetwork(Context context) {
		show(context, "网络不可用，请检查网络设置");
	}

	public static void showNetworkUnavailable(Context context) {
		showNoNetwork(context);
	}

	public static void showNetworkError(Context context) {
		show(context, "网络错误");
	}

	public static void showDisconnected(Context context) {
		show(context, "连接已断开");
	}

	public static void showNotConnected(Context context) {
		show(context, "未连接服务器");
	}

	public static void showRequestFailed(Context context) {
		show(context, "请求失败");
	}

	public static void showRequestError(Context context) {
		showRequestFailed(context);
	}

	public static void showError(Context context) {
		show(context, "操作失败");
	}

	public static void showServerError(Context context) {
		show(context, "服务器错误");
	}

	public static void showNoMoreData(Context context) {
		show(context, "没有更多数据了");
	}

	public static void showNoMore(Context context) {
		showNoMoreData(context);
	}

	public static void showEmptyData(Context context) {
		show(context, "暂无数据");
	}

	public static void showEmptyResult(Context context) {
		showEmptyData(context);
	}

	public static void showEmptyResponse(Context context) {
		show(context, "服务器无响应");
	}

	public static void showNoSdCard(Context context) {
		show(context, "没有SD卡");
	}

	public static void showNoStorage(Context context) {
		showNoSdCard(context);
	}

	public static void showNoExternalStorage(Context context) {
		showNoSdCard(context);
	}
}
