/*
 * Dismisses the CustomDialog, then opens RegisterActivity from the dialog's context;
 * showLoginRegisterDialog sets it on the right button.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.RegisterActivity;

class RegisterJumpListener implements View.OnClickListener {
	final CustomDialog dialog;

	RegisterJumpListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(dialog.context, RegisterActivity.class);
		dialog.context.startActivity(intent);
	}
}
