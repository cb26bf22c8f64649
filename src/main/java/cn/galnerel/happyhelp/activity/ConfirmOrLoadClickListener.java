/*
 * On click, shows the status dialog if the user has talked in the quiz room, and otherwise asks
 * whether to exit the room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmOrLoadClickListener implements OnClickListener {
	final MajorQuizRoomActivity activity;

	@Override
	public void onClick(View view) {
		if (activity.haveTalk)
			activity.statusDialog.show();
		else
			activity.showExitRoomDialog();
	}

	ConfirmOrLoadClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}
}
