/*
 * Closes the CustomDialog passed to the constructor when clicked and takes no other action, so the
 * quiz screen and any entered input stay as they are.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/** 弹出窗关闭监听器 **/
class DismissDialogListener4 implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;
	/** 对话框 **/
	private final CustomDialog dialog;

	/**
	 * 弹出窗关闭监听器
	 * 
	 * @param activity 提问界面
	 * @param dialog 对话框
	 */
	DismissDialogListener4(final MajorQuizActivity activity, final CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
