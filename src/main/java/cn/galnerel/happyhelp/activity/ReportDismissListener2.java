/*
 * Cancel-button handler for the report dialog that only closes the dialog and sends nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ReportDismissListener2 implements View.OnClickListener {
	private final CustomDialog dialog;
	final ReportClickListener2 host;

	ReportDismissListener2(ReportClickListener2 host, CustomDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
