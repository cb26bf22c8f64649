/*
 * Passes the click to the activity's submitInfo, so the submission logic stays in the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ImproveInfoActionClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	ImproveInfoActionClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitInfo();
	}
}
