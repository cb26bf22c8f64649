/*
 * Button listener that dismisses its own dialog and then calls showNoFindDialog on the activity,
 * in that order, so the old dialog is gone before the next step.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ConfirmClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	ConfirmClickListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.showNoFindDialog();
	}
}
