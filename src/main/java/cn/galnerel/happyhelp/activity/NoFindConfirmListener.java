/*
 * Confirm button for the dialog that NoFindDialogListener builds; it dismisses that dialog and
 * calls postNoFind with the room id, reached through the owner's activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class NoFindConfirmListener implements View.OnClickListener {
	final NoFindDialogListener owner;
	private final CustomDialog dialog;

	NoFindConfirmListener(NoFindDialogListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.postNoFind(owner.activity.roomId);
	}
}
