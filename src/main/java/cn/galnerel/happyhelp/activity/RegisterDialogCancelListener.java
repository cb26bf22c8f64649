/*
 * Cancel button of the phone confirmation dialog; it closes the dialog without requesting a code.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RegisterDialogCancelListener implements View.OnClickListener {
	RegisterDialogCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
