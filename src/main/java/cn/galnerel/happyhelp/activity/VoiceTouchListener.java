/*
 * Touch handler that ends a voice recording when the finger lifts. A release outside the button
 * cancels an active recording. A release inside stops it, then either discards a clip shorter than
 * one second or sends it through sendMediaMessage. It always returns false, so the view's own
 * touch handling, including long-click detection, still runs.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.HintToast;

import com.fct.android.util.ToastUtil;

class VoiceTouchListener implements View.OnTouchListener {
    final MajorQuizRoomActivity activity;

    VoiceTouchListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Action 1 is MotionEvent.ACTION_UP; presses and moves pass through untouched.
        if (action == 1) {
            // Index 0 is compared with the raw x of the touch and index 1 with the raw y, so both
            // are screen coordinates.
            int[] getlocation = this.activity.inputView.getLocation();
            // A release above the record button, left of it, or right of it counts as outside. A
            // release below it does not.
            if (event.getRawY() < ((float) getlocation[1]) || event.getRawX() < ((float) getlocation[0]) || event.getRawX() > ((float) (getlocation[0] + this.activity.inputView.getViewWidth()))) {
                // Outside the view, the recording is cancelled only while the recorder is still
                // recording.
                if (this.activity.dataManager.isRecording()) {
                    this.activity.dataManager.cancelRecord();
                    HintToast.showToast(this.activity.context, "取消录音", false);
                }
            } else if (this.activity.dataManager.isRecording()) {
                this.activity.playingAudio = this.activity.dataManager.stopRecord();
                // stopRecord can return null; in that case nothing is sent and no toast is shown.
                if (this.activity.playingAudio != null) {
                    // The duration is a string parsed as a whole number, so "0" counts as too
                    // short. The file is deleted and playingAudio is cleared. A non-numeric
                    // duration makes parseInt throw out of onTouch.
                    if (Integer.parseInt(this.activity.playingAudio.getRecordDuration()) < 1) {
                        ToastUtil.showToast(this.activity.context, "录音时间太短");
                        this.activity.dataManager.deleteFile(this.activity.playingAudio.getRecordUri());
                        this.activity.playingAudio = null;
                    } else {
                        this.activity.sendMediaMessage(this.activity.playingAudio.getRecordUri(), this.activity.playingAudio.getRecordDuration());
                    }
                }
            }
        }
        return false;
    }
}
