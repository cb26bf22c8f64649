/*
 * Switches the quiz screen's fragment when the question-type radio selection changes. Choosing
 * ask-free also decodes and shows a guide overlay while its setting is enabled.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.BitmapUtil;

class QuizTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	QuizTypeCheckListener(QuizActivity activity) {
		this.activity = activity;
	}

	final QuizActivity activity;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the two radio buttons fall through without effect.
		switch (checkedId) {
			case R.id.hh_quiz_askNearRb:
				activity.fragmentSwitcher
						.switchTo("ask_near");
				break;
			case R.id.hh_quiz_askFreeRb:
				activity.fragmentSwitcher.switchTo(
						"ask_free");
				if (activity.settings.isAskFreeGuideEnabled())
				{
					// The decoded bitmap is kept on the activity so QuizImageCloseListener can
					// recycle it later.
					activity.askFreeGuideBitmap = BitmapUtil
							.decodeResource(activity.context, R.drawable.hh_ask_free_guide);
					activity.askFreeGuideImage
							.setImageBitmap(activity.askFreeGuideBitmap);
					activity.askFreeGuideLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					// With the setting off, the overlay is hidden explicitly in case it was left
					// visible.
					activity.askFreeGuideLayout.setVisibility(View.GONE);
				}
				break;
		}

	}

}
