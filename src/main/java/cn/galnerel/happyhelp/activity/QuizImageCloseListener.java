/*
 * Closes the ask-free guide overlay on the quiz screen. It turns off the setting that
 * QuizTypeCheckListener checks before showing the overlay, so the overlay stays hidden on later
 * switches, and it recycles the overlay bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class QuizImageCloseListener implements View.OnClickListener {
	QuizImageCloseListener(QuizActivity activity) {
		this.activity = activity;
	}

	final QuizActivity activity;

	@Override
	public void onClick(View v) {
		activity.askFreeGuideLayout.setVisibility(View.GONE);
		activity.settings.setAskFreeGuideEnabled(false);
		if (activity.askFreeGuideBitmap != null) {
			if (!activity.askFreeGuideBitmap.isRecycled()) {
				activity.askFreeGuideBitmap.recycle();
				activity.askFreeGuideBitmap = null;
			}
		}

	}

}
