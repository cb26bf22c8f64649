/*
 * Cancel button of the unfollow dialog: it only closes the dialog, so nothing is sent and the list
 * is untouched.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissClickListener implements View.OnClickListener {
	final FollowButtonClickListener parent; // 嵌套父对象
	private final CustomDialog dialog;

	DismissClickListener(FollowButtonClickListener parent, CustomDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
