/*
 * Button listener that first closes its dialog and then calls postRoomFullUser on the activity
 * with the room's roomId and the fixed string "2".
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class CloseRoomClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	CloseRoomClickListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.postRoomFullUser(activity.roomId, "2");
	}
}
