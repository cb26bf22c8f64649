/*
 * Discards the current voice clip on click: the record is deleted and the text field replaces the
 * record layout. The record button label is restored and the commit button is reset by the
 * profession text length; nothing happens when there is no clip.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;

/** 重新录音点击监听器 **/
class ReRecordClickListener implements View.OnClickListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 重新录音点击监听器
	 * 
	 * @param activity 提问界面
	 */
	ReRecordClickListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.audioBean != null) {
			activity.dataManager.deleteRecord(activity.audioBean.getRecordUri());
			activity.recordLayout.setVisibility(View.GONE);
			activity.contentEdit.setVisibility(View.VISIBLE);
			activity.inputView.setRecordButtonText(R.string.hh_press2Record);
			if (activity.professionEdit.getText().length() > 1) {
				activity.commitButton.setEnabled(true);
			} else {
				activity.commitButton.setEnabled(false);
			}
			activity.audioBean = null;
		}
	}
}
