/*
 * Long-press handler that starts a voice recording. It first marks every audio entry in the
 * adapter's status map as played and refreshes the list. It then gives the data manager a new
 * RecordDialog and starts recording.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;

import java.util.Map;

class VoiceLongClickListener implements View.OnLongClickListener {
    final MajorQuizRoomActivity activity;

    VoiceLongClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Map<String, AudioStatus> map = this.activity.chatAdapter.getAudioStatusMap();
        // A null or empty map skips both the marking and the list refresh.
        if (!(map == null || map.isEmpty())) {
            this.activity.dataManager.markAllPlayed(map);
            this.activity.chatAdapter.notifyDataSetChanged();
        }
        RecordDialog recordDialog = new RecordDialog(this.activity.context);
        this.activity.dataManager.setRecordDialog(recordDialog);
        this.activity.dataManager.startRecord(true, false);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
