/*
 * Button listener that calls postCloseRoom with the room id, its own dialog and the fixed type 2;
 * it does not dismiss the dialog itself.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RoomOptionClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	RoomOptionClickListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.postCloseRoom(activity.roomId, dialog, 2);
	}
}
