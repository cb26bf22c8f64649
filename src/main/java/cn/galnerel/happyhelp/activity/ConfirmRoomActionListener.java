/*
 * Confirm button for a room dialog: it dismisses the dialog it was given, then calls
 * postRoomFullUser for the activity's current room with the argument "2".
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ConfirmRoomActionListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	ConfirmRoomActionListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		activity.postRoomFullUser(activity.roomId,"2");
	}
}
