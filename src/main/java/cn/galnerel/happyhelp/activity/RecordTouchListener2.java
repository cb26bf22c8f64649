/*
 * Ends a press-and-hold recording when the finger lifts. A release outside the record button
 * cancels it. A release inside stops it and keeps the clip only if it lasted at least one second,
 * then shows it in the form. The clip is stored in the activity's audioBean, which
 * AudioSelectCallback also writes.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

class RecordTouchListener2 implements android.view.View.OnTouchListener {
    final InputQuestionActivity activity;

    RecordTouchListener2(InputQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // Every action but ACTION_UP falls through and returns false.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // location[0] and location[1] are compared with raw screen coordinates, so they are
            // read as the button's left and top on screen.
            int[] location = activity.inputView.getLocation();
            int left = location[0];
            // Example: left 100 and a width of 300 allow x from 100 to 400, so a release at x 420,
            // or above top, cancels.
            int top = location[1];
            // Releasing the finger outside the record button cancels the recording
            if (event.getRawY() < (float) top
                    || event.getRawX() < (float) left
                    || event.getRawX() > (float) (left + activity.inputView
                            .getViewWidth())) {
                // Nothing happens when no recording is running, so a stray release shows no toast.
                if (activity.dataManager.isRecording()) {
                    activity.dataManager.cancelRecord();
                    ToastUtil.show(activity.context, "取消录音", false);
                }
            } else if (activity.dataManager.recordable && activity.dataManager.isRecording()) {
                // A tap with no hold records nothing, so the clip already taken stays.
                activity.audioBean = activity.dataManager.stopRecord();
                if (activity.audioBean != null) {
                    // The duration string is parsed as a whole number; below 1, e.g. "0", the file
                    // is deleted and audioBean cleared, and the commit button is left untouched.
                    int duration = Integer.parseInt(activity.audioBean
                            .getRecordDuration());
                    if (duration < 1) {
                        ToastHelper.show(activity.context, "录音时间太短");
                        activity.dataManager.deleteRecord(activity.audioBean.getRecordUri());
                        activity.audioBean = null;
                    } else {
                        // These view updates match AudioSelectCallback, so a recorded clip and a
                        // selected clip leave the form in the same state.
                        activity.recordOuter.setVisibility(android.view.View.VISIBLE);
                        activity.contentEdit.setVisibility(android.view.View.GONE);
                        activity.recordView.setAvatar(activity.settings
                                .getUserAvatar());
                        activity.recordView.setDuration(
                                activity.audioBean.getRecordDuration());
                        activity.recordView.setup(activity.context, duration,
                                false);
                        activity.recordView.setRecordUri(activity.audioBean
                                .getRecordUri());
                        activity.commitButton.setEnabled(true);
                        activity.titleEdit
                                .setHint(R.string.hh_questionInput_themeNot);
                        activity.inputView
                                .setLabel(R.string.hh_reRecord);
                    }
                }
            }
        }
        return false;
    }
}
