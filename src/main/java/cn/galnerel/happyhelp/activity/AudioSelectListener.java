/*
 * Receives a finished recording and stores it in the activity's playingAudio field. When it is not
 * null, it is sent as a media message with its URI and duration.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

/**
 * 录音完成之后的监听器
 *
 */
class AudioSelectListener implements RecordFinishListener {
	final MajorRoomActivity activity;

	AudioSelectListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(AudioBean audioBean) {
		activity.playingAudio = audioBean;
		if (null != activity.playingAudio) {
			activity.sendMediaMessage(activity.playingAudio.getRecordUri(), activity.playingAudio.getRecordDuration());
		}
	}
}
