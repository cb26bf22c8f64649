/*
 * Opens the reward chooser on click. If the reward lists are not loaded yet, showGoldList is asked
 * to fetch them; otherwise the cached options are shown again in the shared pictureChooser.
 */
package cn.galnerel.happyhelp.activity;

import android.util.TypedValue;
import android.view.View;

import com.fct.android.util.DisplayUtil;

/** 悬赏点击监听器2 **/
class RewardClickListener2 implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 悬赏点击监听器
	 * 
	 * @param activity 提问界面
	 */
	RewardClickListener2(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// RewardCallback fills both lists together, so a null in either means no successful fetch
		// has happened yet.
		if (activity.imagePaths == null || activity.voicePaths == null) {
			activity.showGoldList(v);
		} else {
			activity.pictureChooser.setItems(activity.imagePaths);
			activity.pictureChooser.setWidth(v.getWidth());
			activity.pictureChooser.setHeight((int) DisplayUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
					activity.context));
			activity.pictureChooser.show(v, null, null);
			activity.selectedJob = "reward";
		}
	}
}
