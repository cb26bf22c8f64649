/*
 * Dismisses a ChooseDialog; it is attached to that dialog's cancel button.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ChooseDialog dialog;

	DismissClickListener(ChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
