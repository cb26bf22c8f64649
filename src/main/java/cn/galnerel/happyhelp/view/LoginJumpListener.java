/*
 * Dismisses the CustomDialog, then opens LoginActivity using the dialog's context;
 * showLoginRegisterDialog sets it as the left-button handler.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.LoginActivity;

class LoginJumpListener implements View.OnClickListener {
	final CustomDialog dialog;

	LoginJumpListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(dialog.context, LoginActivity.class);
		dialog.context.startActivity(intent);
	}
}
