/*
 * Calls NetworkUtil.takePhoto with CommonRoomActivity on click, then dismisses the activity's
 * choose dialog when it exists and is showing; a null dialog is skipped.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class HideKeyboardClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	HideKeyboardClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NetworkUtil.takePhoto(activity);

		if (activity.chooseDialog != null && activity.chooseDialog.isShowing()) {
			activity.chooseDialog.dismiss();
		}
	}
	}
