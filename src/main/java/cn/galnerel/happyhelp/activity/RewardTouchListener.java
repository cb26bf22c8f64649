/*
 * On touch-down, hides the freeGoldSelect panel and opens the gold reward picker below anchorView.
 * When nothing is cached, it fetches the gold list first.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fct.android.util.DisplayUtil;

class RewardTouchListener implements View.OnTouchListener {

	final InputQuestionActivity activity;

	RewardTouchListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.freeGoldSelect.setVisibility(View.GONE);
			// Both lists must be present. If either is null, requestGoldList runs, and its
			// callback opens the picker.
			if (activity.cachedItems == null || activity.cachedIds == null) {
				activity.requestGoldList();
			} else {
				activity.pickerView.setItemList(activity.cachedIds);
				activity.pickerView.setPopupWidth(activity.anchorView.getWidth());
				activity.pickerView.setPopupHeight((int) DisplayUtil.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 200, activity.context));
				activity.pickerView.showBelow(activity.anchorView, null, null);
				activity.extraText = "reward";
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
