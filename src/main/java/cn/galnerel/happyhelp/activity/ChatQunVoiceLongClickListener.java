/*
 * Long-press handler that starts voice recording. It first passes any non-empty adapter audio
 * statuses to markAllPlayed and refreshes the list, then attaches a new record dialog and starts
 * recording.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;

import java.util.Map;

/**
 * 长按开始录音
 */
class ChatQunVoiceLongClickListener implements View.OnLongClickListener {
	private final ChatQunActivity activity;

	ChatQunVoiceLongClickListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Map<String, AudioStatus> audioMap = activity.chatAdapter.getAudioStatuses();
		if (audioMap != null && !audioMap.isEmpty()) {
			activity.dataManager.markAllPlayed(audioMap);
			activity.chatAdapter.notifyDataSetChanged();
		}
		RecordDialog dialog = new RecordDialog(activity.context);
		activity.dataManager.setRecordDialog(dialog);
		activity.dataManager.startRecord(true, false);
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
