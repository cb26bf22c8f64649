package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Back button of the about page; it only finishes the activity.
 */
class AboutUsBackListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
