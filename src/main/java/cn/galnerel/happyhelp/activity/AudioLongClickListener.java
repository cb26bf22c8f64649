/*
 * Starts voice recording when the control is long-pressed in CommonRoomActivity. If the chat
 * adapter holds any audio statuses they are stopped and the list redrawn first, then a new
 * RecordDialog is handed to the data manager before startRecord.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;

import java.util.Map;

class AudioLongClickListener implements View.OnLongClickListener {
	final CommonRoomActivity activity;

	AudioLongClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View arg0) {
		Map<String, AudioStatus> audioStatuses = activity.chatAdapter.getAudioStatuses();
		if (audioStatuses != null && !audioStatuses.isEmpty()) {
			activity.dataManager.stopAudio(audioStatuses);
			activity.chatAdapter.notifyDataSetChanged();
		}

		RecordDialog recordDialog = new RecordDialog(activity.context);
		activity.dataManager.setRecordDialog(recordDialog);
		activity.dataManager.startRecord(true, false);
		// Returning false reports the long click as not consumed.
		return false;
	}
	}
