/*
 * Share handler for the prompt shown after a submit: it closes the dialog, then opens the
 * fragment's share activity with its titleValue and lastPicturePath.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ShareClickListener implements View.OnClickListener {
	final AskNearEventListener outer;
	private final CustomDialog dialog;

	ShareClickListener(AskNearEventListener outer, CustomDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		outer.outer.openShareActivity(outer.outer.titleValue,
				outer.outer.lastPicturePath);
	}
}
