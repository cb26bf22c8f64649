package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 退出对话框“取消”：只关闭对话框
 */
class CancelDialogListener implements View.OnClickListener {
	final MoreFragment fragment;
	private final CustomDialog dialog;

	CancelDialogListener(MoreFragment fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
