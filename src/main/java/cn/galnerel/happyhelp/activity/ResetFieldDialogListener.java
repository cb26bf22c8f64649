/*
 * Dialog button handler that resets the birthday label to the activity's saved birthdayValue, then
 * closes the dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.content.DialogInterface;

class ResetFieldDialogListener implements DialogInterface.OnClickListener {

	final ImproveInfoActivity activity;

	ResetFieldDialogListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.birthdayText.setText(activity.birthdayValue);
		dialog.dismiss();
	}
}
