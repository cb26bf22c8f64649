/*
 * Share button of the post-submit dialog: it closes the dialog and shares the submitted title and
 * last picture through the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ShareClickListener implements View.OnClickListener {

	final StateHandler handler;
	private final CustomDialog dialog;

	ShareClickListener(StateHandler handler, CustomDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		handler.activity.shareQuestion(handler.activity.submittedTitle,
				handler.activity.lastPicture);
	}

}
