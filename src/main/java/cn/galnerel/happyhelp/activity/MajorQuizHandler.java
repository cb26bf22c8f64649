/*
 * Acts on the codes QuestionCallback sends while a question is posted: 12 shows and 13 hides the
 * loading dialog. Code 14 plays a sound, toasts the server message as success, clears the input
 * and closes the screen; 15 toasts the message as a failure.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

/** 提问结果错误码处理 **/
class MajorQuizHandler extends Handler {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 提问结果错误码处理
	 * 
	 * @param activity 提问界面
	 */
	MajorQuizHandler(final MajorQuizActivity activity) {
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
			activity.playSound(1, 0);
			// roomType holds the server's reply message, stored by QuestionCallback before it
			// posts 14 or 15.
			ToastUtil.showToast(activity.context, activity.roomType, true);
			MediaCache.resetCounters();
			activity.contentEdit.setText("");
			activity.finish();
			break;

		case 15:
			ToastUtil.showToast(activity.context, activity.roomType, false);
			break;
		}
	}
}
