package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Back button of the sale rules; it only finishes the activity.
 */
class SaleRuleBackListener implements View.OnClickListener {
	final SaleRuleActivity activity;
	SaleRuleBackListener(SaleRuleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
