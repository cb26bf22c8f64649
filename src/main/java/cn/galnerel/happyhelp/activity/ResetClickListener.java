package cn.galnerel.happyhelp.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	ResetClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The input panel's send button: sends the typed text, then resets the panel view.
		activity.sendTextFromInput();
		activity.inputView.reset();
	}
	}
