/*
 * Cancel button of the queue confirm dialog: closes the dialog and sends no request.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class WaitDialogCancelListener implements View.OnClickListener{
	
	final MajorRoomClickListener owner;
	private final CustomDialog dialog;

	WaitDialogCancelListener(MajorRoomClickListener owner, CustomDialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
