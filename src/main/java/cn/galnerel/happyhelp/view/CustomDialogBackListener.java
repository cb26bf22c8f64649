/*
 * Dismisses the CustomDialog when its root layout is tapped, but only while its closeable flag is
 * true.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class CustomDialogBackListener implements View.OnClickListener {
	final CustomDialog dialog;

	CustomDialogBackListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.closeable) {
			dialog.dismiss();
		}
	}
}
