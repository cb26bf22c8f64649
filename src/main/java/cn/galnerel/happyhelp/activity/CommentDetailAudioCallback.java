/*
 * Stores a finished recording on the comment detail screen and, when it exists, sends a comment
 * for the id taken from the launching intent.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

/**
 * 语音录制回调
 */
class CommentDetailAudioCallback implements RecordFinishListener {
	final CommentDetailActivity activity;

	CommentDetailAudioCallback(CommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(AudioBean currentAudio) {
		activity.voiceRecord = currentAudio;
		if (activity.voiceRecord != null) {
			activity.sendComment(activity.getIntent().getStringExtra("id"));
		}
	}
}
