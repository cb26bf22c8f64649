package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Back button of my level; it only finishes the activity.
 */
class LevelBackClickListener implements View.OnClickListener {
	final MyLevelActivity activity;
	LevelBackClickListener(MyLevelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
