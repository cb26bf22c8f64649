/*
 * Cancel button for the confirmation dialog that FoundDialogListener builds; it only dismisses
 * that dialog, so no request is posted.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class FoundCancelListener implements View.OnClickListener {
	final FoundDialogListener owner;
	private final CustomDialog dialog;

	FoundCancelListener(FoundDialogListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
