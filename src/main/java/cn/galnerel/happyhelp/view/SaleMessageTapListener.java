/*
 * Starts SaleItemMessageActivity with the current sale's id as auction_id, with behaviour
 * identical to SaleMessageClickListener.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.SaleItemMessageActivity;

class SaleMessageTapListener implements View.OnClickListener {
	final SaleView saleView;

	SaleMessageTapListener(SaleView saleView) {
		this.saleView = saleView;
	}

	public void onClick(View v) {
		Intent intent = new Intent(saleView.context, SaleItemMessageActivity.class);
		intent.putExtra("auction_id", saleView.sale.getId());
		saleView.context.startActivity(intent);
	}
}
