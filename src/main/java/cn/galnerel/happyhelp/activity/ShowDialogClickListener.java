/*
 * Calls postNotResolve for the room with the dialog given at construction; it dismisses nothing
 * itself.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ShowDialogClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;
	ShowDialogClickListener (CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		activity.postNotResolve(activity.roomId, dialog);
	}
}
