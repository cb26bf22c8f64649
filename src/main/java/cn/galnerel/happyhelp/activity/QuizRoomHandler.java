/*
 * Maps message codes to actions on the question room chat screen: 12 shows and 13 hides the
 * loading dialog. Code 14 clears the send state and media counters and queues ImageUploadTask on
 * the application thread pool; 15 toasts a send failure, 17 a data error, and other codes are
 * ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

/**
 * 房间业务错误码处理Handler
 * 
 */
class QuizRoomHandler extends Handler {
	/** 提问房间聊天界面 **/
	final MajorQuizRoomActivity activity;

	/**
	 * 房间业务错误码处理Handler
	 * 
	 * @param activity 提问房间聊天界面
	 */
	QuizRoomHandler(final MajorQuizRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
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
			activity.settings.setSendState(0);
			// Unlike ChatHandler, the counters are reset here only on code 14, just before the
			// image upload is queued.
			MediaCache.resetCounters();
			((HHApplication) activity.getApplicationContext()).getThreadPool().execute(new ImageUploadTask(this));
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
