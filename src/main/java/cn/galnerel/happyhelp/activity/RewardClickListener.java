/*
 * Handles taps on the reward field. On the lost-ask page it only shows or hides the freeGoldSelect
 * panel. On other pages it opens the gold reward picker.
 */
package cn.galnerel.happyhelp.activity;

import android.util.TypedValue;
import android.view.View;

import com.fct.android.util.DisplayUtil;

class RewardClickListener implements View.OnClickListener {

	final InputQuestionActivity activity;

	RewardClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// anchorView is saved first because RewardListCallback and the touch listeners later place
		// the picker against it.
		activity.anchorView = v;
		if ("lostAskActivity".equals(activity.pageType)) {
			if (!activity.freeGoldSelect.isShown()) {
				activity.freeGoldSelect.setVisibility(View.VISIBLE);
			} else {
				activity.freeGoldSelect.setVisibility(View.GONE);
			}
		} else {
			// With no cached list, requestGoldList fetches it, and RewardListCallback opens the
			// picker once the list arrives.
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
	}
}
