/*
 * Toggles playback of one voice file on click. When view.playing is false, it starts the animation
 * and plays voicePath; otherwise it stops the player and the animation. Before toggling, it
 * registers a fresh completion callback, and both branches log the J_PLAY_VOICE event.
 */
package cn.galnerel.happyhelp.view;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.umeng.analytics.MobclickAgent;

class PlayVoiceClickListener implements android.view.View.OnClickListener {

    final SingleRecordView view;
    private final String voicePath;

    PlayVoiceClickListener(SingleRecordView singleRecordView, String s) {
        view = singleRecordView;
        voicePath = s;
    }

    @Override
    public void onClick(View v) {
        // When the running activity name contains either screen name, a "stopRecord2" broadcast is
        // sent before playback is toggled.
        if (NetworkUtil.getRunningActivityName(view.context).
                contains("MyLifeActivity") || NetworkUtil.getRunningActivityName(view.context).contains("CommonRoomActivity")) {
            Intent intent = new Intent();
            intent.setAction("stopRecord2");
            view.context.sendBroadcast(intent);
        }
        view.audioPlayer.setOnPlayCompleteListener(new PlayVoiceCallback(this));
        if (!view.playing) {
            view.startAnim();
            view.audioPlayer.play(voicePath, view.context);
        } else {
            view.audioPlayer.stop();
            view.stopAnim();
        }
        MobclickAgent.onEvent(view.context, "J_PLAY_VOICE");
        EventTimer.startEvent(view.context, "J_PLAY_VOICE");
    }
}
