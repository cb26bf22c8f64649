/*
 * Takes a finished recording from the record-finish callback, stores it on SelfThankActivity and
 * swaps the text input for the audio row, setting up recordView with the user level, duration and
 * URI. A null recording is still stored but changes no views.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class AudioRecordedListener implements RecordFinishListener {
	final SelfThankActivity activity;

	AudioRecordedListener(SelfThankActivity selfThankActivity) {
		super();
		this.activity = selfThankActivity;
	}

	@Override
	public void onRecordFinished(AudioBean audio) {
		activity.audioBean = audio;
		if (activity.audioBean != null) {
			// The duration string must hold an integer, or parseInt throws before any view
			// changes.
			int timeLength = Integer.parseInt(activity.audioBean.getRecordDuration());
			activity.contentEdit.setVisibility(View.GONE);
			activity.audioLayout.setVisibility(View.VISIBLE);
			activity.recordView.setVisibility(View.VISIBLE);
			activity.recordView.setUserLevel(activity.settings.getUserLevel());
			activity.recordView.setDuration(activity.audioBean.getRecordDuration());
			activity.recordView.initLength(activity.context, timeLength, false);
			activity.recordView.setRecordUri(activity.audioBean.getRecordUri());
			activity.recordView.setPlayData(activity.audioBean.getRecordUri(),
					activity.audioBean.getRecordDuration());
		}
	}
}
