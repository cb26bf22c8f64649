package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	final MajorAskActivity activity;

	BackClickListener3(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// RESULT_OK must be set before finish() to reach the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
