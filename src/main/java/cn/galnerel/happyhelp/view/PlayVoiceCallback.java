/*
 * Playback-complete hook that stops the animation on the SingleRecordView held by the click
 * listener that started the playback.
 */
package cn.galnerel.happyhelp.view;

import cn.galnerel.happyhelp.util.PlaybackCompleteListener;

class PlayVoiceCallback implements PlaybackCompleteListener {

    final PlayVoiceClickListener outer;

    PlayVoiceCallback(PlayVoiceClickListener playVoiceClickListener) {
        outer = playVoiceClickListener;
    }

    @Override
    public void onPlaybackComplete() {
        outer.view.stopAnim();
    }
}
