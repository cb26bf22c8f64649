/*
 * Dialog option that closes rewardDialog when it is showing, then calls NetworkUtil.startCamera
 * with the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class OpenHelpClickListener implements View.OnClickListener {

	final InputQuestionActivity activity;

	OpenHelpClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The null check covers the case where the dialog was never created.
		if (activity.rewardDialog != null && activity.rewardDialog.isShowing()) {
			activity.rewardDialog.dismiss();
		}
		NetworkUtil.startCamera(activity);
	}
}
