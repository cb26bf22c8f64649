package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RemindCloseClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	RemindCloseClickListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		// After closing the dialog, leaves the current room, as DismissAndLeaveRoomListener does.
		activity.postRemindClose(activity.roomId);
	}
}
