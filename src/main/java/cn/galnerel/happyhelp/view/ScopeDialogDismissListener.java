/*
 * Dismisses its ScopeDialog when the dialog's root layout is tapped.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class ScopeDialogDismissListener implements View.OnClickListener {
	final ScopeDialog dialog;

	ScopeDialogDismissListener(ScopeDialog scopeDialog) {
		dialog = scopeDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
