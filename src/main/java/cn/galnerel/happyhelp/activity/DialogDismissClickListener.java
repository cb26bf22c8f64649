/*
 * Closes the dialog passed in at construction. CancelDialogClickListener, by contrast, always
 * closes the activity's confirmDialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DialogDismissClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;
	
	private final CustomDialog dialog;

	DialogDismissClickListener(ImproveInfoActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog  = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
