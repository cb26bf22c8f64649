/*
 * Applies the choice made in the shared pictureChooser popup. selectedJob, set by the reward and
 * wait-time listeners, tells which field the chosen index belongs to.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.view.ConditionSelectListener;

/** 选项选中监听器 **/
class OptionSelectListener implements ConditionSelectListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 选项选中监听器
	 * 
	 * @param activity 提问界面
	 */
	OptionSelectListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(final String selection, final int index) {
		if (activity.selectedJob == "reward") {
			activity.conditionChooseView.setRewardText(selection);
			// The index picks the same entry of imagePaths that the popup displayed, and that
			// entry is stored as hhpbValue.
			activity.hhpbValue = activity.imagePaths.get(index);
		} else if (activity.selectedJob == "loadTime") {
			activity.conditionChooseView.setWaitTimeText(selection);
			activity.waitTime = activity.timeOptions[index];
		}
	}
}
