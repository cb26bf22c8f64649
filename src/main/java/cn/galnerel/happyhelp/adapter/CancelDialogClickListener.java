/*
 * Click handler whose onClick only calls dismiss() on the dialog it was built with, so tapping it
 * sends no comment request.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 取消弹框
 */
class CancelDialogClickListener implements View.OnClickListener {
	final NearBrokeCommentAdapter adapter;
	private final CustomDialog dialog;

    CancelDialogClickListener(NearBrokeCommentAdapter adapter,
                                     CustomDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
