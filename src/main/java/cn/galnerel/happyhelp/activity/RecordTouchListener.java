/*
 * Ends a hold-to-record gesture when the finger lifts. Releasing above, left of or right of the
 * input panel cancels an active recording. Releasing over the panel stops the recording, throws
 * away clips under one second, and otherwise shows the clip in the audio row in place of the text
 * input.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

class RecordTouchListener implements View.OnTouchListener {
    final SelfThankActivity activity;

    RecordTouchListener(SelfThankActivity selfThankActivity) {
        activity = selfThankActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 0 is the panel's x and index 1 its y, compared with the event's raw screen
            // coordinates.
            int coor[] = activity.contentInputView.getPanelLocation();
            int mPanelY = coor[1];
            int mPanelX = coor[0];
            // releasing outside the input panel cancels the recording
            if (event.getRawY() < mPanelY || event.getRawX() < mPanelX
                    || event.getRawX() > mPanelX + activity.contentInputView.getPanelWidth()) {
                if (activity.dataManager.isRecording()) {
                    activity.dataManager.cancelRecord();
                    ToastUtil.showToast(activity.context, "取消录音", false);
                }
            } else {
                // Both recordable and isRecording must hold; otherwise the release leaves
                // dataManager untouched.
                if (activity.dataManager.recordable && activity.dataManager.isRecording()) {
                    activity.audioBean = activity.dataManager.stopRecord();
                    if (activity.audioBean != null) {
                    		// Durations are whole numbers, so "0" is too short: the file is
                    		// deleted and audioBean cleared, leaving no clip to send.
                    		if (Integer.parseInt(activity.audioBean.getRecordDuration())<1) {
							ToastHelper.show(activity.context,"录音时间太短");
                    			activity.dataManager.deleteRecord(activity.audioBean.getRecordUri());
							activity.audioBean = null;
						}else{
                        activity.contentEdit.setVisibility(View.GONE);
                        activity.audioLayout.setVisibility(View.VISIBLE);
                        activity.recordView.setVisibility(View.VISIBLE);
                        activity.recordView.setUserLevel(activity.settings.getUserLevel());
                        activity.recordView.setDuration(activity.audioBean.getRecordDuration());
	                    activity.recordView.initLength(activity.context,
	                    		Integer.parseInt(activity.audioBean.getRecordDuration()), false);
                        activity.recordView.setRecordUri(activity.audioBean.getRecordUri());
	                    activity.recordView.setPlayData(activity.audioBean.getRecordUri(),
	                    		activity.audioBean.getRecordDuration());
						}
                    }
                }
            }
        }
        // Returning false lets the view's own touch handling, including long-press detection, keep
        // running.
        return false;
    }
}
