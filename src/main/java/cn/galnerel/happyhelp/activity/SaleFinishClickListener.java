package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class SaleFinishClickListener implements View.OnClickListener {

	final SaleActivity activity;

	SaleFinishClickListener(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
