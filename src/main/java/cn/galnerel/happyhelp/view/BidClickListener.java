/*
 * Click handler for a sale's bid button: logged-in users open BidActivity with the auction's id,
 * type and price under request code 1, while guests get the login/register dialog.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.BidActivity;
import cn.galnerel.happyhelp.activity.SaleActivity;

class BidClickListener implements View.OnClickListener {
	final SaleView saleView;

	BidClickListener(SaleView saleView) {
		this.saleView = saleView;
	}

	public void onClick(View v) {
		if (saleView.userSession.isLogin()) {
			// The activity is started from SaleActivity, so the view's context must be one or the
			// cast fails.
			Intent intent = new Intent(saleView.context, BidActivity.class);
			intent.putExtra("auction_id", saleView.sale.getId());
			intent.putExtra("type", saleView.sale.getType());
			intent.putExtra("price", saleView.sale.getPrice());
			((SaleActivity) saleView.context).startActivityForResult(intent, 1);
		} else {
			new CustomDialog(saleView.context).showLoginRegisterDialog();
		}
	}
}
