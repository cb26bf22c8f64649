/*
 * Click listener that finishes FriListChooseActivity without calling setResult, so a caller
 * waiting for a result receives RESULT_CANCELED.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

final class FriListChooseCloseListener implements View.OnClickListener {
	final FriListChooseActivity activity;

	FriListChooseCloseListener(FriListChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
