/*
 * Dismisses the CustomDialog when its daily-task panel is tapped, regardless of its closeable
 * flag.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class CustomDialogDismissListener implements View.OnClickListener {
	final CustomDialog dialog;

	CustomDialogDismissListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
