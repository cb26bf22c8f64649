/*
 * Back button handler for RegisterActivity that finishes the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
	RegisterBackListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
