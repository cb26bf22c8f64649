package cn.galnerel.happyhelp.activity;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	final MajorAskActivity activity;

	BackClickListener3(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// -1 is Activity.RESULT_OK; it must be set before finish() to reach the caller.
		activity.setResult(-1);
		activity.finish();
	}
}
