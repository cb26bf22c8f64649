/*
 * Click handler that finishes CreateMajorRoomActivity without setting a result, so the caller
 * receives the default RESULT_CANCELED.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CloseMajorRoomClickListener implements android.view.View.OnClickListener {

	CloseMajorRoomClickListener(final CreateMajorRoomActivity createMajorRoomActivity) {
		super();
		activity = createMajorRoomActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	final CreateMajorRoomActivity activity;
}
