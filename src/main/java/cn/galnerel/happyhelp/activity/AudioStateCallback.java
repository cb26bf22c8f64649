package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.util.RecordFinishListener;

class AudioStateCallback implements RecordFinishListener {
    final MajorQuizRoomActivity activity;

    AudioStateCallback(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // cn.galnerel.happyhelp.util.RecordFinishListener
    public void onRecordFinished(AudioBean audioBean) {
        // The result is stored even when null, which clears playingAudio. Only a non-null
        // recording is sent.
        this.activity.playingAudio = audioBean;
        if (this.activity.playingAudio != null) {
            this.activity.sendMediaMessage(this.activity.playingAudio.getRecordUri(), this.activity.playingAudio.getRecordDuration());
        }
    }
}
