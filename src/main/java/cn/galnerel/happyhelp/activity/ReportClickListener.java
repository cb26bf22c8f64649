/*
 * Calls postUserInRoom for the room with the argument "2", passing along the activity's current
 * dialog reference.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
	
	final CommonRoomActivity activity;
	ReportClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.postUserInRoom(activity.roomId, "2", activity.dialog);
	}
	
}
