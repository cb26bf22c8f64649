package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class FinishClickListener4 implements View.OnClickListener {

	final SaleActivity activity;

	FinishClickListener4(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
