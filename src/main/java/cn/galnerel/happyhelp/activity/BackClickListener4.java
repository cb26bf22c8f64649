/*
 * Decides what the back control on the quiz screen does. If the user has entered anything, it asks
 * for confirmation through showExitDialog; otherwise it finishes the activity at once.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;

/** 返回点击监听器 **/
class BackClickListener4 implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 返回点击监听器4
	 * 
	 * @param activity 提问界面
	 */
	BackClickListener4(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		String textContent = activity.professionEdit.getText().toString();
		String recordEditText = activity.contentEdit.getText().toString();
		// Any one of these counts as unsaved input: profession text, content text, a recorded
		// clip, or a cached media path.
		if (!TextUtils.isEmpty(textContent) || !TextUtils.isEmpty(recordEditText) || activity.audioBean != null
				|| MediaCache.paths.size() != 0 && MediaCache.paths != null) {
			activity.showExitDialog();
		} else {
			activity.finish();
		}
	}
}
