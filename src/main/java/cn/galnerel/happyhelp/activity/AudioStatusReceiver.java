/*
 * Broadcast receiver that, on each broadcast it gets, reads the chat adapter's per-key audio
 * statuses and, only when there are some, saves them through the activity's data manager and then
 * redraws the chat list.
 */
package cn.galnerel.happyhelp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.galnerel.happyhelp.bean.AudioStatus;

import java.util.Map;

class AudioStatusReceiver extends BroadcastReceiver {
	final CommonRoomActivity activity;
	AudioStatusReceiver(CommonRoomActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Map<String, AudioStatus> audioStatus = activity.chatAdapter.getAudioStatuses();
		if (audioStatus != null && !audioStatus.isEmpty()) {
			activity.dataManager.saveAudioStatus(audioStatus);
			activity.chatAdapter.notifyDataSetChanged();
		}
	}
}
