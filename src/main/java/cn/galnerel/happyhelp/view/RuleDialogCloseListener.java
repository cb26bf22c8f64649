/*
 * Close-icon handler that dismisses the RuleDialog it was built with.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class RuleDialogCloseListener implements View.OnClickListener {
	final RuleDialog dialog;

	RuleDialogCloseListener(RuleDialog ruleDialog) {
		dialog = ruleDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
