/*
 * Opens the agreement dialog on the register screen. Each click builds a new RuleDialog, calls
 * loadRule, then shows it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.RuleDialog;

class RegisterAgreementClickListener implements View.OnClickListener {
	RegisterAgreementClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		RuleDialog dialog = new RuleDialog(activity.context);
		dialog.loadRule();
		dialog.show();
	}
}
