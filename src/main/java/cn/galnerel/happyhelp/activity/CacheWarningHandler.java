/*
 * Shows a toast asking the user to clear the cache from the More screen when message 333 arrives;
 * CacheSizeObserver posts this code. All other messages are ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.view.ToastUtil;

class CacheWarningHandler extends Handler {

	final IndexActivity activity;

	CacheWarningHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 333:
			ToastUtil.showToast(activity, "缓存数据过多，请在更多中手动清除缓存！", false);
			break;

		default:
			break;
		}
	}

}
