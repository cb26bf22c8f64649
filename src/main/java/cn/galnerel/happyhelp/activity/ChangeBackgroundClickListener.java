/*
 * Shows the shared panel titled for a background change.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 更换背景
 *
 */
class ChangeBackgroundClickListener implements View.OnClickListener {
	final MajorRoomActivity activity;

	ChangeBackgroundClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Set before showing, so the attach and action listeners take their theme branch.
		activity.isThemeUpload = true;
		activity.panelView.setTitle("更换背景");
		activity.panelView.show();
	}
}
