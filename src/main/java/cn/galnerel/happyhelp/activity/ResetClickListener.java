package cn.galnerel.happyhelp.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	ResetClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Clears the activity's record state before resetting the panel view.
		activity.sendTextFromInput();
		activity.inputView.reset();
	}
	}
