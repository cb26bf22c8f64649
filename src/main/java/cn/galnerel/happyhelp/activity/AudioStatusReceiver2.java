/*
 * Each broadcast copies the adapter's audio status map into the data manager and redraws the list;
 * null or empty maps are ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.galnerel.happyhelp.bean.AudioStatus;

import java.util.Map;

class AudioStatusReceiver2 extends BroadcastReceiver {

	final MyLifeActivity activity;

	AudioStatusReceiver2(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is never read, so the broadcast only signals that the adapter's current map
		// should be pushed.
		Map<String, AudioStatus> statusMap = activity.adapter.getAudioStatusMap();
		if (statusMap != null && !statusMap.isEmpty()) {
			activity.dataManager.updateAudioStatus(statusMap);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
