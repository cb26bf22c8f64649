/*
 * Completion callback for one voice. When playback ends, it marks that voice NOT_PLAY and sets the
 * application's push alias to an empty string, which VoicePlayClickListener's isEmpty check treats
 * as no current voice. It then notifies RecordView's adapter of the change.
 */
package cn.galnerel.happyhelp.view;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.util.PlaybackCompleteListener;

class VoicePlayStopListener implements PlaybackCompleteListener {
	private final String voiceId;
	final VoicePlayClickListener playVoiceListener;

	VoicePlayStopListener(VoicePlayClickListener playVoiceListener, String voiceId) {
		this.playVoiceListener = playVoiceListener;
		this.voiceId = voiceId;
	}

	@Override
	public void onPlaybackComplete() {
		playVoiceListener.recordView.statusMap.put(voiceId, AudioStatus.NOT_PLAY);

		((HHApplication) playVoiceListener.recordView.context.getApplicationContext()).setPushAlias("");

		playVoiceListener.recordView.recordAdapter.notifyDataChanged();
	}
}
