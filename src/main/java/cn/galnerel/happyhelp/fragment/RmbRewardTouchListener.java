/*
 * On touch-down, it hides the gold selection layout and loads the rmbRewardTag string array into
 * otherOptions. It shows that array in a popup as wide as the content view and 200 dp tall.
 * pickerType becomes "rmbReward", so the later selection takes its value from rmbRewardOptions by
 * the same index.
 */
package cn.galnerel.happyhelp.fragment;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.DimenUtil;

class RmbRewardTouchListener implements View.OnTouchListener {
	final AskNearFragment fragment;

	RmbRewardTouchListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.goldSelectLayout.setVisibility(View.GONE);
			// Read from resources on every touch, so this popup needs no loading step, unlike the
			// reward popup.
			fragment.otherOptions = fragment.getResources().getStringArray(
					R.array.rmbRewardTag);
			fragment.popupView.setItems(fragment.otherOptions);
			fragment.popupView.setPopupWidth(fragment.contentView
					.getWidth());
			fragment.popupView
					.setPopupHeight((int) DimenUtil.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 200.0F,
							fragment.context));
			fragment.popupView.showPopup(fragment.contentView, null, null);
			fragment.pickerType = "rmbReward";
		}
		// Returning false leaves the touch unconsumed for the view.
		return false;
	}
}
