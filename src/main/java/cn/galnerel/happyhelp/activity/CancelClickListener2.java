/*
 * Cancel button of the share dialog built by StateHandler: it closes the dialog and moves on to
 * the activity's post-submit step without sharing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class CancelClickListener2 implements View.OnClickListener {

	final StateHandler handler;
	private final CustomDialog dialog;

	CancelClickListener2(StateHandler handler, CustomDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		handler.activity.onSubmitSuccess();
	}

}
