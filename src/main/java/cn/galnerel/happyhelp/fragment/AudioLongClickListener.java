/*
 * Long-press handler that starts a voice recording. Any audio statuses the adapter holds are first
 * marked played and the list is redrawn. A new RecordDialog is then given to the data manager
 * before recording starts.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;

import java.util.Map;

class AudioLongClickListener implements View.OnLongClickListener {
    AudioLongClickListener(SuggustFragment f) {
		this.f = f;
	}

	
	final SuggustFragment f;

	@Override
    public boolean onLongClick(View v) {
        Map<String, AudioStatus> map = f.adapter.getAudioStatuses();
        if (map != null && !map.isEmpty()) {
        	f.dataManager.markAllPlayed(map);
            f.adapter.notifyDataSetChanged();
        }
        RecordDialog recordDialog = new RecordDialog(f.activity);
        f.dataManager.setRecordDialog(recordDialog);
        f.dataManager.startRecord(true, false);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
