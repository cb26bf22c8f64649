/*
 * Applies a picker choice to the fragment according to pickerType. The label goes to the condition
 * view, and the entry at the same index of the matching option array or list is stored, so labels
 * and values must line up by index. Reward choices also set hhpbType, "0" for the reward list and
 * "1" for the rmbReward array.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.view.ConditionSelectListener;

class PickerSelectCallback implements ConditionSelectListener {
	final AskNearFragment fragment;

	PickerSelectCallback(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(String selected, int index) {
		// A pickerType matching none of the four branches changes nothing.
		if (fragment.pickerType == "loadTime") {
			fragment.conditionView.setWaitTimeText(selected);
			fragment.waitTime = fragment.timeOptions[index];
		} else if (fragment.pickerType == "radius") {
			fragment.conditionView.setRadiusText(selected);
			fragment.instantAdjunct = fragment.radiusOptions[index];
		} else if (fragment.pickerType == "reward") {
			fragment.hhpbType = "0";
			fragment.conditionView.setRewardText(selected);
			fragment.hhpbValue = fragment.pendingItems.get(index);
		} else if (fragment.pickerType == "rmbReward") {
			fragment.hhpbType = "1";
			fragment.conditionView.setRewardText(selected);
			fragment.hhpbValue = fragment.rmbRewardOptions[index];
		}
	}
}
