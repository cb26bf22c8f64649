/*
 * Confirm button for the dialog that FoundDialogListener builds; it dismisses that dialog and
 * calls postFindThingRmb with the room id, reached through the owner's activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class FoundConfirmListener implements View.OnClickListener {
	final FoundDialogListener owner;
	private final CustomDialog dialog;

	FoundConfirmListener(FoundDialogListener owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.postFindThingRmb(owner.activity.roomId);
	}
}
