/*
 * Shows the quiz screen's attachment popup on click, but only when StorageUtil reports the SD card
 * available; otherwise a no-SD-card toast is shown.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.StorageUtil;
import com.fct.android.util.ToastHelper;

/** 资料夹监听器 **/
class AttachMenuClickListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 资料夹监听器
	 * 
	 * @param activity 提问界面
	 */
	AttachMenuClickListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		boolean sdCardAviable = StorageUtil.isSdCardAvailable();
		if (!sdCardAviable) {
			ToastHelper.showNoSdCard(activity.context);
		} else {
			// Requires timePicker to have been created before any click can reach this listener.
			activity.timePicker.show();
		}
	}
}
