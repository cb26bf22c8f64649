/*
 * Applies the choice from the shared picker popup to the form field that opened it. Each opener
 * stores a tag in extraText before showing the picker. That tag decides which display text and
 * which value are updated: wait time, radius, gold reward or RMB reward.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.view.ConditionSelectListener;

class PickerResultListener implements ConditionSelectListener {

	final InputQuestionActivity activity;

	PickerResultListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String selectedText, int selctedIndex) {
		// The picker index is reused to read a value array that runs parallel to the shown labels,
		// so the labels and values must stay in the same order.
		if (activity.extraText == "loadTime") {
			activity.conditionChooseView.setTimeText(selectedText);
			activity.waitTime = activity.timeOptions[selctedIndex];
		} else if (activity.extraText == "radius") {
			activity.conditionChooseView.setRadiusText(selectedText);
			activity.instantAdjunct = activity.radiusOptions[selctedIndex];
		} else if (activity.extraText == "reward") {
			// hhpbtypeDefault records the reward kind: "0" for a gold amount from the server list,
			// "1" for an RMB option.
			activity.hhpbtypeDefault = "0";
			activity.conditionChooseView.setRewardText(selectedText);
			activity.hhpbType = activity.cachedItems.get(selctedIndex);
		} else if (activity.extraText == "rmbReward") {
			activity.hhpbtypeDefault = "1";
			activity.conditionChooseView.setRewardText(selectedText);
			activity.hhpbType = activity.rmbRewardOptions[selctedIndex];
		}
	}
}
