/*
 * Dismisses the given dialog and then finishes the owning activity. Dismissing before finish keeps
 * the dialog's window from outliving the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissAndFinishClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	private final CustomDialog dialog;

	DismissAndFinishClickListener(ImproveInfoActivity activity,
			CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
