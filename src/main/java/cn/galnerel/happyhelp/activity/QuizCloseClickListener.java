/*
 * Closes the quiz guide overlay. A click hides its layout, turns the quiz guide setting off and
 * recycles the guide bitmap, releasing its memory.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class QuizCloseClickListener implements View.OnClickListener {
	QuizCloseClickListener(QuizActivity activity) {
		this.activity = activity;
	}

	final QuizActivity activity;

	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);
		activity.settings.setQuizGuideEnabled(false);
		if (activity.guideBitmap != null) {
			if (!activity.guideBitmap.isRecycled()) {
				activity.guideBitmap.recycle();
				activity.guideBitmap = null;
			}
		}

	}

}
