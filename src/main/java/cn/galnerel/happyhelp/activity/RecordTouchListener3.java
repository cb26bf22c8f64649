/*
 * Finishes or cancels a recording when the finger lifts. The release point is tested against the
 * record button's on-screen bounds. Lifting above its top or past its left or right edge cancels
 * an active recording; lifting inside stops it and keeps a clip of at least one second. Returning
 * false leaves the touch to the view.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

/** 录音触屏监听器3 **/
class RecordTouchListener3 implements View.OnTouchListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 录音触屏监听器3
	 * 
	 * @param activity 提问界面
	 */
	RecordTouchListener3(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// These values are compared with raw event coordinates, so they must be in screen
			// space. Only the top edge is checked vertically, so a release below the button still
			// counts as inside.
			int[] location = activity.inputView.getRecordButtonLocation();
			int x = location[0];
			int y = location[1];
			// Example: a button at x=100 with width 200 accepts raw X from 100 to 300; a release
			// at X 320, or above its top y, cancels.
			if (event.getRawY() < y || event.getRawX() < x
					|| event.getRawX() > x + activity.inputView.getRecordButtonWidth()) {
				if (activity.dataManager.isRecording()) {
					activity.dataManager.cancelRecord();
					ToastUtil.showToast(activity.context, "取消录音", false);
				}
			} else {
				// A tap with no hold records nothing, so the clip already taken stays.
				if (activity.dataManager.recordable && activity.dataManager.isRecording()) {
					activity.audioBean = activity.dataManager.stopRecord();
					if (activity.audioBean != null) {
						String recordDuration = activity.audioBean.getRecordDuration();
						int audioTime = Integer.parseInt(recordDuration);
						// A clip this short is deleted from storage and audioBean is cleared, so
						// it cannot be submitted.
						if (audioTime < 1) { // 如果录音长度在1秒以内
							ToastHelper.show(activity.context, "录音时间太短");
							activity.dataManager.deleteRecord(activity.audioBean.getRecordUri());
							activity.audioBean = null;
						} else {
							activity.contentEdit.setVisibility(View.GONE);
							activity.recordLayout.setVisibility(View.VISIBLE);
							activity.recordView.setRecordStyle(activity.settings.getRecordStyle());
							activity.recordView.setDurationText(String.valueOf(audioTime));
							activity.recordView.setDuration(activity.context, audioTime, false);
							activity.recordView.setVoiceUri(activity.audioBean.getRecordUri());
							activity.inputView.setRecordButtonText(R.string.hh_reRecord);
						}
					}
				}
			}
		}
		return false;
	}
}
