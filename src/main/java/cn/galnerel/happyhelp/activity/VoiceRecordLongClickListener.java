/*
 * Starts voice recording on a long press. The adapter's audio status map goes to the data manager
 * when it has entries, then a new RecordDialog is attached and recording starts. Returning false
 * leaves the long press unconsumed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;

import java.util.Map;

class VoiceRecordLongClickListener implements View.OnLongClickListener {
	final MajorRoomActivity activity;

	VoiceRecordLongClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Map<String, AudioStatus> audioStatusMap = activity.adapter.getAudioStatusMap();
		// A null or empty map skips both the copy and the list refresh.
		if (null != audioStatusMap && !audioStatusMap.isEmpty()) {
			activity.dataManager.setAudioStatusMap(audioStatusMap);
			activity.adapter.notifyDataSetChanged();
		}
		RecordDialog recordDialog = new RecordDialog(activity.context);
		activity.dataManager.setRecordDialog(recordDialog);
		activity.dataManager.startRecord(true, false);
		return false;
	}
}
