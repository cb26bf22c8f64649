/*
 * Click handler that closes the CustomDialog it was given by calling dismiss(), doing nothing
 * else, so no comment action follows from this tap.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 关闭弹框
 */
class DismissDialogListener implements View.OnClickListener {
	final NearBrokeCommentAdapter adapter;
	private final CustomDialog dialog;

    DismissDialogListener(NearBrokeCommentAdapter adapter,
                                 CustomDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
