/*
 * Receives a finished recording and, when it is not null, switches the quiz screen into voice
 * mode. The text field is hidden, the record view gets its style, duration and URI, and the record
 * button becomes re-record. Commit is then enabled.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

/** 录音完成监听器 **/
class RecordCompleteListener implements RecordFinishListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 录音完成监听器
	 * 
	 * @param activity 提问界面
	 */
	RecordCompleteListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(final AudioBean audioBean) {
		activity.audioBean = audioBean;
		if (activity.audioBean != null) {
			String recordDuration = activity.audioBean.getRecordDuration();
			// The duration string must parse as an integer, or parseInt throws; unlike the touch
			// path, no minimum length is checked here.
			int audioTime = Integer.parseInt(recordDuration);
			activity.contentEdit.setVisibility(View.GONE);
			activity.recordLayout.setVisibility(View.VISIBLE);
			activity.recordView.setRecordStyle(activity.settings.getRecordStyle());
			activity.recordView.setDurationText(String.valueOf(audioTime));
			activity.recordView.setDuration(activity.context, audioTime, false);
			activity.recordView.setVoiceUri(activity.audioBean.getRecordUri());
			activity.inputView.setRecordButtonText(R.string.hh_reRecord);
			activity.commitButton.setEnabled(true);
		}
	}
}
