package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

/**
 * Shows the finished recording the same way a normal release does. It skips the short-duration
 * check.
 */
class AudioRecordCallback2 implements RecordFinishListener {
	AudioRecordCallback2(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onRecordFinished(AudioBean bean) {
		// A null bean is ignored and any earlier recording stays.
		if (bean != null) {
			activity.audioBean = bean;
			// parseInt throws if the duration text is not a whole number.
			int duration = Integer.parseInt(activity.audioBean
					.getRecordDuration());
			activity.audioContainer.setVisibility(View.VISIBLE);
			activity.recordView.setUser(activity.settings.getUserId());
			activity.recordView.setDurationText(String.valueOf(duration));
			activity.recordView.show(activity.context, duration, false);
			activity.contentInput.setTextRes(R.string.hh_reRecord);
			activity.recordView.play(activity.audioBean.getRecordUri());
		}
	}
}
