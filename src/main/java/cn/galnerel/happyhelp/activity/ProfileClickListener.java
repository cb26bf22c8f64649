/*
 * Forwards a tap to shutRoomEvent with the activity's current peer room id and receiver id.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
	final MajorRoomActivity activity;

	ProfileClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shutRoomEvent(activity.peerRoomId, activity.receiverId);
	}
}
