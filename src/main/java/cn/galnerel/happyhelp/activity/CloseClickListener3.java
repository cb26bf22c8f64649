/*
 * Closes the sale item message screen on click by finishing the activity this listener was built
 * with.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {

	final SaleItemMessageActivity activity;

	CloseClickListener3(SaleItemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
