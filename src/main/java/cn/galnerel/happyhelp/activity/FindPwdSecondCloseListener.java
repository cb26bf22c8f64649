/*
 * Click listener that finishes FindPwdSecondActivity, returning to whatever screen lies beneath it
 * on the back stack.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

final class FindPwdSecondCloseListener implements View.OnClickListener {
	final FindPwdSecondActivity activity;

	FindPwdSecondCloseListener(FindPwdSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
