/*
 * Finishes a voice recording when the finger lifts off the record control. A release outside the
 * input panel's on-screen area cancels a running recording; a release inside stops it, deletes
 * clips shorter than one unit, and sends longer ones as a room message.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

class RecordReleaseTouchListener implements View.OnTouchListener {
	final CommonRoomActivity activity;

	RecordReleaseTouchListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			int[] location = activity.inputView.getScreenLocation();
			int x = location[0];
			int y = location[1];

			// Outside means above the panel's top, left of it, or past its width; there is no
			// bottom check, so a release below the panel counts as inside. Example: panel at x=100
			// with width 500, a release at rawX 650 cancels.
			if (motionEvent.getRawY() < y || motionEvent.getRawX() < x || motionEvent.getRawX() > x + activity.inputView.getPanelWidth()) {
				if (activity.dataManager.isRecording()) {
					activity.dataManager.cancelRecord();
					CustomToast.show(activity.context, "取消录音", false);
				}
			} else {
				if (activity.dataManager.recordable) {
					activity.currentAudio = activity.dataManager.stopRecord();
					if (activity.currentAudio != null) {
						// The duration string is parsed as an int: "0" is too short and its file
						// is deleted, while "1" or more is sent.
						if (Integer.parseInt(activity.currentAudio.getRecordDuration()) < 1) {
							ToastUtil.show(activity.context, "录音时间太短");
							activity.dataManager.deleteRecord(activity.currentAudio.getRecordUri());
							activity.currentAudio = null;
						} else {
							activity.sendRoomMessage(activity.currentAudio.getRecordUri(), activity.currentAudio.getRecordDuration());
						}
					}
				}
			}
		}

		// false leaves the event unconsumed for the view's own handling.
		return false;
	}
	}
