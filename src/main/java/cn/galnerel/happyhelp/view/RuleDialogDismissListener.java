/*
 * Dismisses its RuleDialog when the dialog's root layout is tapped.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class RuleDialogDismissListener implements View.OnClickListener {
	final RuleDialog dialog;

	RuleDialogDismissListener(RuleDialog ruleDialog) {
		dialog = ruleDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
