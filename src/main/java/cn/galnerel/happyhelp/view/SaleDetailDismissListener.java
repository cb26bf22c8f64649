/*
 * Dismisses its SaleDetailDialog when the dialog's root layout is tapped.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class SaleDetailDismissListener implements View.OnClickListener {
	final SaleDetailDialog dialog;

	SaleDetailDismissListener(SaleDetailDialog saleDetailDialog) {
		dialog = saleDetailDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
