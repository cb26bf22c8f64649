/*
 * Submits the question on click by calling createRoom with a fixed "6". If the activity's sending
 * flag, which QuestionCallback holds true between start and finish, is set, a busy toast is shown
 * instead.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

/** 发送监听器 **/
class SendClickListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 发送监听器
	 * 
	 * @param activity 提问界面
	 */
	SendClickListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.sending) {
			ToastUtil.showToast(activity.context, "正在努力发送中...", false);
		} else {
			activity.createRoom("6");
		}
	}
}
