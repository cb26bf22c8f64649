/*
 * Makes the readme box focusable again and requests focus. RoomStatusCallback turns focusability
 * off after a successful edit, and this undoes it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 简介输入框重新获得焦点监听器
 */
class InputFocusClickListener implements View.OnClickListener {
	final MajorRoomActivity activity;

	InputFocusClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.readmeEdit.setFocusable(true);
		activity.readmeEdit.setFocusableInTouchMode(true);
		activity.readmeEdit.requestFocus();
	}

}
