/*
 * Receives a finished recording, stores it on the group chat screen and, when it exists, sends it
 * with its file location and duration.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

/**
 * 录音结束回调
 */
class ChatQunAudioCallback implements RecordFinishListener {
	final ChatQunActivity activity;

	ChatQunAudioCallback(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(AudioBean currentAudio) {
		// A null recording is still stored, which clears any earlier one.
		activity.currentAudio = currentAudio;
		if (activity.currentAudio != null) {
			activity.sendAudio(activity.currentAudio.getRecordUri(),
					activity.currentAudio.getRecordDuration());
		}
	}
}
