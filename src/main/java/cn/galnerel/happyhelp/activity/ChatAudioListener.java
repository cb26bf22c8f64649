/*
 * Receives a finished recording, stores it on the chat activity, then sends it using that
 * recording's URI and duration.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class ChatAudioListener implements RecordFinishListener {
	final ChatActivity activity;

	ChatAudioListener(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public void onRecordFinished(AudioBean bean) {
		activity.audioBean = bean;

		activity.sendAudio(activity.audioBean.getRecordUri(),
				activity.audioBean.getRecordDuration());
	}
}
