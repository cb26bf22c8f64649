/*
 * Click handler for a sale's bet button. A logged-in user with a non-empty balance other than "0"
 * opens BetActivity for the auction with request code 100. An empty or "0" balance shows a toast
 * instead, and a guest gets the login/register dialog.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.activity.BetActivity;
import cn.galnerel.happyhelp.activity.SaleActivity;

class BetClickListener implements View.OnClickListener {
	final SaleView saleView;

	BetClickListener(SaleView saleView) {
		this.saleView = saleView;
	}

	public void onClick(View v) {
		if (saleView.userSession.isLogin()) {
			String hhpb = saleView.userSession.getUserHhpb();
			if (TextUtils.isEmpty(hhpb) || "0".equals(hhpb)) {
				ToastUtil.showToast(saleView.context, "乐助币不足", false);
			} else {
				// The result goes back through SaleActivity, so saleView.context must be one or
				// the cast throws.
				Intent intent = new Intent(saleView.context, BetActivity.class);
				intent.putExtra("auction_id", saleView.sale.getId());
				((SaleActivity) saleView.context).startActivityForResult(intent, 100);
			}
		} else {
			new CustomDialog(saleView.context).showLoginRegisterDialog();
		}
	}
}
