/*
 * Starts voice recording on a long press by handing a fresh RecordDialog to the data manager
 * before startRecord. Returning false reports the long press as not consumed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.RecordDialog;

/** 录音长按监听器 **/
class RecordLongClickListener3 implements View.OnLongClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 录音长按监听器
	 * 
	 * @param activity 提问界面
	 */
	RecordLongClickListener3(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View v) {
		RecordDialog recordDialog = new RecordDialog(activity.context);
		activity.dataManager.setRecordDialog(recordDialog);
		activity.dataManager.startRecord(true, false);
		return false;
	}
}
