/*
 * Turns message codes into UI actions for the chat screen on its Looper's thread. It shows or
 * hides the loading dialog, starts an image upload on the application thread pool, or toasts a
 * send or data error.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

/** 房间业务错误码处理Handler **/
class ChatHandler extends Handler {
	/** 房间聊天界面 **/
	final ChatActivity activity;

	/**
	 * 房间业务错误码处理Handler
	 * 
	 * @param activity 房间聊天界面
	 */
	ChatHandler(final ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Counters are reset for every message, whatever its code, before the switch runs; codes
		// not listed below do nothing further.
		MediaCache.resetCounters();
		switch (msg.what) {

		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.show();
			}
			break;

		case 13: // 如果有进度条显示, 就取消
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			break;

		case 14:
			// Send state is set to 0 before ImageUploadTask2 is queued, so the upload itself runs
			// off this thread.
			activity.settings.setSendState(0);
			((HHApplication) activity.getApplicationContext()).getThreadPool().execute(new ImageUploadTask2(this));
			break;

		case 15:
			ToastUtil.showToast(activity.context, "发送失败", false);
			break;

		case 17:
			ToastHelper.showDataError(activity.context);
			break;
		}
	}
}
