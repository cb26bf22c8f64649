/*
 * Turns the group chat's handler message codes into UI actions. Code 12 shows the loading dialog
 * and 13 hides it. Code 14 sets the selected-image count to zero and queues an upload task on the
 * application thread pool. Code 15 toasts a send failure and 17 a data error.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

class ChatQunHandler extends Handler {
	final ChatQunActivity activity;

	ChatQunHandler(ChatQunActivity chatQun) {
		super();
		this.activity = chatQun;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Counters are reset on every message, whatever its code, before the switch runs.
		MediaCache.resetCounters();

		switch (msg.what) {
		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.show();
			}
			break;
		case 13:
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			break;
		case 14:
			// 图片清空
			activity.settings.setSelectedImageCount(0);

			((HHApplication) activity.getApplicationContext()).getThreadPool()
					.execute(new ChatQunImageUploadTask(this));
			break;
		case 15:
			ToastUtil.showToast(activity.context, "发送失败", false);
			break;
		case 17:
			ToastHelper.showDataError(activity.context);
			break;

		default:
			break;
		}
	}
}
