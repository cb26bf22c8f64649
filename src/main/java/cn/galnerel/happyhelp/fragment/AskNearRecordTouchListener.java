/*
 * Touch handler for the hold-to-record button that acts only when the finger lifts. Lifting
 * outside the button cancels an active recording. Lifting inside stops it, discards takes whose
 * duration parses below 1, and otherwise shows the recording in place of the text box and enables
 * commit. It always returns false, so the view's own touch handling still runs after this
 * listener.
 */
package cn.galnerel.happyhelp.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

class AskNearRecordTouchListener implements View.OnTouchListener {

    final AskNearFragment fragment;

    AskNearRecordTouchListener(AskNearFragment fragment) {
        this.fragment = fragment;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getLocation() gives the button's screen position as {x, y}. It is compared with raw,
            // screen-based event coordinates so both use the same frame.
            int[] location = this.fragment.inputView.getLocation();
            int x = location[0];
            int y = location[1];

            // 手指在录音按钮区域外抬起时取消录音
            if (event.getRawY() < y || event.getRawX() < x ||
                    event.getRawX() > x + this.fragment.inputView.getButtonWidth()) {
                // This branch is reached when the lift is above the button or to its left or
                // right. For example, with x = 100 and a width of 200, a lift at rawX 350 lands
                // here, while a lift anywhere below the button's top edge counts as inside.
                // Cancelling happens only while a recording is running.
                if (this.fragment.dataManager.isRecording()) {
                    this.fragment.dataManager.cancelRecord();
                    CustomToast.show(this.fragment.context, "取消录音", false);
                }
            } else {
                // Both recordable and isRecording() must hold, so lifting inside with no active
                // session does nothing.
                if (this.fragment.dataManager.recordable && this.fragment.dataManager.isRecording()) {
                    this.fragment.audioBean = this.fragment.dataManager.stopRecord();

                    if (null != this.fragment.audioBean) {
                        int duration = Integer.parseInt(this.fragment.audioBean
                                .getRecordDuration());
                        // A duration of "0" or less is too short. The file is deleted and
                        // audioBean is cleared, so the text box and commit button stay as they
                        // were.
                        if (duration < 1) {
                            ToastUtil.showMessage(this.fragment.context, "录音时间太短");
                            this.fragment.dataManager
                                    .deleteRecord(this.fragment.audioBean
                                            .getRecordUri());
                            this.fragment.audioBean = null;
                        } else {
                            // The text box is swapped for the recording layout.
                            this.fragment.contentEdit.setVisibility(View.GONE);
                            this.fragment.recordLayout.setVisibility(View.VISIBLE);
                            this.fragment.recordView
                                    .bind(this.fragment.settings.getUserAvatar());
                            this.fragment.recordView
                                    .bind(this.fragment.audioBean
                                            .getRecordDuration());
                            // The StringBuilder round trip yields the same duration string, so
                            // this passes the same parsed value checked above.
                            this.fragment.recordView
                                    .bind(this.fragment.context, Integer
                                            .parseInt(new StringBuilder().append(
                                                    this.fragment.audioBean
                                                            .getRecordDuration())
                                                    .toString()), false);
                            this.fragment.recordView
                                    .setRecordUri(this.fragment.audioBean.getRecordUri());
                            this.fragment.inputView
                                    .setText(R.string.hh_reRecord);
                            this.fragment.commitButton.setEnabled(true);
                            this.fragment.titleEdit
                                    .setHint(R.string.hh_questionInput_themeNot);
                        }
                    }
                }
            }
        }
        return false;
    }
}
