/*
 * Dismisses the activity's shared confirmDialog without sending any unbind request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	CancelDialogClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
