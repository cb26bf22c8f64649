/*
 * On touch-down over the reward control, it hides the gold selection layout and opens a popup
 * listing the cached reward tags. The popup is as wide as the content view and 200 dp tall. It
 * also sets pickerType to "reward" so the selection callback reads from pendingItems. If tags or
 * values are not loaded yet, it requests the gold list instead.
 */
package cn.galnerel.happyhelp.fragment;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fct.android.util.DimenUtil;

class RewardTouchListener implements View.OnTouchListener {
	final AskNearFragment fragment;

	RewardTouchListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.goldSelectLayout.setVisibility(View.GONE);
			// Both the tags and the values must be present, because the selection callback indexes
			// pendingItems with the tapped tag's position.
			if (fragment.pendingItems != null && fragment.pendingTags != null) {
				fragment.popupView.setItems(fragment.pendingTags);
				fragment.popupView.setPopupWidth(fragment.contentView
						.getWidth());
				fragment.popupView
						.setPopupHeight((int) DimenUtil.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 200.0F,
								fragment.context));
				fragment.popupView.showPopup(fragment.contentView, null,
						null);
				fragment.pickerType = "reward";
			} else {
				fragment.loadGoldList();
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
