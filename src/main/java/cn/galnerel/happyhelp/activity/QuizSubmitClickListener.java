/*
 * Submit click on the quiz screen. It calls onStop on the activity's backKeyListener when one is
 * set, and otherwise does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class QuizSubmitClickListener implements View.OnClickListener {
	QuizSubmitClickListener(QuizActivity activity) {
		this.activity = activity;
	}

	final QuizActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.backKeyListener != null) {
			activity.backKeyListener.onStop();
		}
	}
}
