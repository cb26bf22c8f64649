package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 退出对话框“确定”：关闭对话框并退出登录
 */
class ConfirmDialogListener implements View.OnClickListener {
	final MoreFragment fragment;
	private final CustomDialog dialog;

	ConfirmDialogListener(MoreFragment fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.logout();
	}
}
