/*
 * Button listener that only dismisses the dialog it was given; it stores the activity reference
 * but never reads it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissClickListener2 implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	DismissClickListener2(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
