/*
 * Dialog button handler that only dismisses the given dialog and leaves the activity's form state
 * as it was.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissClickListener4 implements View.OnClickListener {

	final InputQuestionActivity activity;

	private final CustomDialog dialog;

	DismissClickListener4(InputQuestionActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
