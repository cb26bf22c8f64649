/*
 * Cancel button for the confirmation dialog that NoFindDialogListener builds; it only dismisses
 * that dialog, so no request is posted.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class NoFindCancelListener implements View.OnClickListener {
	final NoFindDialogListener owner;
	private final CustomDialog dialog;

	NoFindCancelListener(NoFindDialogListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
