/*
 * Close-icon handler that dismisses the SaleDetailDialog it was built with.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class SaleDetailCloseListener implements View.OnClickListener {
	final SaleDetailDialog dialog;

	SaleDetailCloseListener(SaleDetailDialog saleDetailDialog) {
		dialog = saleDetailDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
