/*
 * When the readme box gains focus, its cursor is shown.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 简介输入框焦点事件监听器
 *
 */
class InputFocusChangeListener implements View.OnFocusChangeListener {
	final MajorRoomActivity activity;

	InputFocusChangeListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.readmeEdit.setCursorVisible(true);
			// The isShown guard means the commit image and the 50-line limit are applied once, not
			// on every focus gain.
			if (!activity.readmeCommitImage.isShown()) {
				activity.readmeCommitImage.setVisibility(View.VISIBLE);
				activity.readmeEdit.setMaxLines(50);
			}
		}
	}
}
