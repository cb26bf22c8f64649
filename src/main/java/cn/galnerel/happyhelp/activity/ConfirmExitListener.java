/*
 * Confirms leaving the quiz screen: on click it closes the exit dialog, resets the MediaCache
 * counters and finishes the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CustomDialog;

/** 确认退出监听器 **/
class ConfirmExitListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;
	/** 退出提示框 **/
	private final CustomDialog dialog;

	/**
	 * 确认退出监听器
	 * 
	 * @param activity 提问界面
	 * @param dialog 退出提示框
	 */
	ConfirmExitListener(final MajorQuizActivity activity, final CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		// MajorQuizHandler does the same reset after a successful post, so both ways out of the
		// screen clear the counters.
		MediaCache.resetCounters();
		activity.finish();
	}
}
