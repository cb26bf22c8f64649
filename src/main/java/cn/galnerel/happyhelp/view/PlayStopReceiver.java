/*
 * On any broadcast it receives, without reading the intent, resets the SingleRecordView's play
 * icon to the hh_audio_left_three drawable and hides its progress bar while keeping its layout
 * space.
 */
package cn.galnerel.happyhelp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.R;

class PlayStopReceiver extends BroadcastReceiver {

    final SingleRecordView view;

    PlayStopReceiver(SingleRecordView singleRecordView) {
        view = singleRecordView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.playIv.setImageDrawable(view.getResources().getDrawable(R.drawable.hh_audio_left_three));
        view.progressBar.setVisibility(View.INVISIBLE);
    }
}
