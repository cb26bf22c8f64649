/*
 * Click handler that closes the question input activity without submitting anything.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final InputQuestionActivity activity;

	CloseClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
