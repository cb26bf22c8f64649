/*
 * Hides the quiz screen's guide overlay on click, saves the guide setting as false, and releases
 * the guide bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/** 图片隐藏点击监听器 **/
class ImageHideListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 图片隐藏点击监听器
	 * 
	 * @param activity 提问界面
	 */
	ImageHideListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.guideLayout.setVisibility(View.GONE);
		activity.settings.setQueAskGuide(false);
		if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
			// Checking isRecycled first and nulling the field afterwards keep a second click from
			// touching an already recycled bitmap.
			activity.guideBitmap.recycle();
			activity.guideBitmap = null;
		}
	}
}
