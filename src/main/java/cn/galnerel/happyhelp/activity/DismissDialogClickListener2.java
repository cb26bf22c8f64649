/*
 * Cancel button of the kick-user dialog built in UserClickListener: it only dismisses the dialog
 * it was given and sends nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissDialogClickListener2 implements View.OnClickListener {
	final UserClickListener owner;
	private final CustomDialog dialog;

	DismissDialogClickListener2(UserClickListener owner, CustomDialog dismissRoomDialog) {
		this.owner = owner;
		this.dialog = dismissRoomDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
	}
