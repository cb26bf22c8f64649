package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Back button of my items; it only finishes the activity.
 */
class SelfItemBackListener implements View.OnClickListener {
	final SelfItemActivity activity;
	SelfItemBackListener(SelfItemActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
