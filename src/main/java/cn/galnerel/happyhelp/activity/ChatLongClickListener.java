/*
 * Starts a voice recording on long press. It first resets any tracked audio statuses and redraws
 * the list, then hands a new record dialog to the data manager before recording begins.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;

import java.util.Map;

class ChatLongClickListener implements View.OnLongClickListener {
	final ChatActivity activity;

	ChatLongClickListener(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public boolean onLongClick(View arg0) {
		Map<String, AudioStatus> map = activity.chatAdapter.getAudioStatusMap();

		if (map != null && !map.isEmpty()) {
			activity.dataManager.resetAudioStatus(map);
			activity.chatAdapter.notifyDataSetChanged();
		}

		RecordDialog recordDialog = new RecordDialog(activity.context);

		activity.dataManager.setRecordDialog(recordDialog);

		activity.dataManager.startRecord(true, false);

		// Returning false reports the long press as not consumed.
		return false;
	}
}
