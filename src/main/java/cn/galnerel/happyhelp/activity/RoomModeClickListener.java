package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RoomModeClickListener implements OnClickListener {
	final MajorRoomActivity activity;

	RoomModeClickListener(MajorRoomActivity majorRoomActivity) {
		super();
		activity = majorRoomActivity;
	}

	@Override
	public void onClick(View view) {
		// A resting room requests "1", and any other room requests "2". businessState is set
		// before updateRoomProfile is called.
		if (!activity.isRest)
			activity.businessState = "2";
		else
			activity.businessState = "1";
		activity.updateRoomProfile(null, activity.businessState, "", false, true);

	}
}
