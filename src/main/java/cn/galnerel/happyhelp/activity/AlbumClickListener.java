/*
 * Handles a click on the quiz screen's album control. It first dismisses the activity's timePicker
 * popup if that popup exists and is showing, then starts ImageBucketActivity with an extra that
 * names the calling screen.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

/** 相册点击监听器 **/
class AlbumClickListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 相册点击监听器
	 * 
	 * @param activity 提问界面
	 */
	AlbumClickListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.timePicker != null && activity.timePicker.isShowing()) {
			activity.timePicker.dismiss();
		}
		Intent intent = new Intent(activity.context, ImageBucketActivity.class);
		intent.putExtra("context", "MajorAskQuestionActivity");
		activity.startActivity(intent);
	}
}
