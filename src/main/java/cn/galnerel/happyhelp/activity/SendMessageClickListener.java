/*
 * On click, sends the trimmed readme text through updateRoomProfile with empty state strings and
 * the flags true and false.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SendMessageClickListener implements OnClickListener {
	final MajorRoomActivity activity;

	@Override
	public void onClick(View view) {
		activity.updateRoomProfile(activity.readmeEdit.getText().toString().trim(), "", "", true, false);

	}

	SendMessageClickListener(MajorRoomActivity majorRoomActivity) {
		super();
		activity = majorRoomActivity;
	
	}
}
