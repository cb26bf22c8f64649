/*
 * Dialog button handler that closes the dialog passed in, then calls postRemindClose on the
 * activity for its current room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissAndLeaveRoomListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	DismissAndLeaveRoomListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		activity.postRemindClose(activity.roomId);
	}
}
