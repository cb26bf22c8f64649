/*
 * Cancel handler for the share prompt: it closes the dialog, then shows the fragment's screenshot,
 * reaching the fragment through the event listener's outer field.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissClickListener implements View.OnClickListener {
	final AskNearEventListener outer;
	private final CustomDialog dialog;

	DismissClickListener(AskNearEventListener outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		outer.outer.showScreenshot();
	}
}
