/*
 * Back button handler for RecommendFriActivity that finishes the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RecommendFriBackListener implements View.OnClickListener {
	RecommendFriBackListener(RecommendFriActivity activity) {
		this.activity = activity;
	}

	final RecommendFriActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
