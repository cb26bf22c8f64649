/*
 * On touch-down, hides the freeGoldSelect panel and opens the picker with the RMB reward choices.
 * It tags the picker "rmbReward", so PickerResultListener stores the pick in hhpbType from
 * rmbRewardOptions at the same index.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.DisplayUtil;

class RmbRewardTouchListener implements View.OnTouchListener {

	final InputQuestionActivity activity;

	RmbRewardTouchListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.freeGoldSelect.setVisibility(View.GONE);
			// Unlike the gold list, these labels come from a local resource array, so no request
			// is needed and nothing is cached.
			activity.rmbOptions = activity.getResources()
					.getStringArray(R.array.rmbRewardTag);
			activity.pickerView.setItemArray(activity.rmbOptions);
			activity.pickerView.setPopupWidth(activity.anchorView.getWidth());
			activity.pickerView.setPopupHeight((int) DisplayUtil.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 200, activity.context));
			activity.pickerView.showBelow(activity.anchorView, null, null);
			activity.extraText = "rmbReward";
		}
		// Returning false lets the touch continue to the view's other handlers.
		return false;
	}
}
