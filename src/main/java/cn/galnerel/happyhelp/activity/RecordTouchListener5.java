package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

/**
 * The touch listener for audio content record/stop
 */
class RecordTouchListener5 implements View.OnTouchListener {
	RecordTouchListener5(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Only the finger release is handled. Returning false everywhere lets the view keep its
		// own touch handling, which the long press that starts recording relies on.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			int[] location = activity.contentInput.getScreenLocation();
			int left = location[0], top = location[1];
			// A release above the input's top or outside its left and right edges cancels the
			// recording. A release below the input still counts as inside.
			if (e.getRawY() < top || e.getRawX() < left
					|| e.getRawX() > left + activity.contentInput.getViewWidth()) {
				if (activity.dataManager.isRecording()) {
					activity.dataManager.cancelRecording();
					ToastUtil.showToast(activity.context, "取消录音", false);
				}
				return false;
			}
			// Stopping is attempted only while recording, once the data manager reports it is
			// ready, so a tap with no hold keeps the clip already taken.
			if (activity.dataManager.recordable && activity.dataManager.isRecording()) {
				activity.audioBean = activity.dataManager.stopRecording();
				if (activity.audioBean != null) {
					// parseInt throws if the duration text is not a whole number.
					int duration = Integer.parseInt(activity.audioBean
							.getRecordDuration());
					// A duration under 1 deletes the file and clears audioBean, so the back button
					// sees no audio.
					if (duration < 1) {
						ToastHelper.show(activity.context, "录音时间太短");
						// 移除录音文件
						activity.dataManager.deleteRecordFile(activity.audioBean
								.getRecordUri());
						activity.audioBean = null;
					} else {
						activity.audioContainer.setVisibility(View.VISIBLE);
						activity.recordView.setUser(activity.settings
								.getUserId());
						activity.recordView.setDurationText(String
								.valueOf(duration));
						activity.recordView.show(activity.context, duration,
								false);
						activity.contentInput.setTextRes(R.string.hh_reRecord);
						activity.recordView.play(activity.audioBean
								.getRecordUri());
					}
				}
			}
		}
		return false;
	}
}
