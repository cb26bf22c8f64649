/*
 * Click handler for a CustomDialog button. A click only dismisses the dialog passed to the
 * constructor and leaves the publish activity's state as it was.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class CancelRecordDialogListener implements View.OnClickListener {
	private final CustomDialog dialog;

	CancelRecordDialogListener(PublishDynamicActivity activity,
			CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
