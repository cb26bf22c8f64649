package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RemindDismissClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	RemindDismissClickListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only closes the dialog; nothing is sent and the room stays open.
		this.dialog.dismiss();
	}
}
