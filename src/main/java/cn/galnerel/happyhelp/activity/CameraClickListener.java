/*
 * Launches the camera through NetworkUtil.openCamera, then dismisses the timePicker attachment
 * popup if it exists and is showing. The album listener does the same two steps in the reverse
 * order.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

/** 照相监听器 **/
class CameraClickListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 照相监听器
	 * 
	 * @param activity 提问界面
	 */
	CameraClickListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		NetworkUtil.openCamera(activity);
		if (activity.timePicker != null && activity.timePicker.isShowing()) {
			activity.timePicker.dismiss();
		}
	}
}
