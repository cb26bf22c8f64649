/*
 * Touch handler that acts only on finger release. Releasing outside the voice button cancels an
 * active recording; releasing over it stops the recording and either discards it as too short or
 * sends it.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

/**
 * 停止录音
 */
class ChatQunVoiceTouchListener implements View.OnTouchListener {
	private final ChatQunActivity activity;

	ChatQunVoiceTouchListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int[] loc = activity.inputView.getVoiceButtonLocation();
			int x = loc[0];
			int y = loc[1];
			// 判断是否进入录音取消区域
			if (event.getRawY() < y || event.getRawX() < x
					|| event.getRawX() > x + activity.inputView.getVoiceButtonWidth()) {
				if (activity.dataManager.isRecording()) {
					activity.dataManager.cancelRecord();
					CustomToast.showToast(activity.context,
							"取消录音", false);
				}
			} else {
				activity.currentAudio = activity.dataManager.stopRecord();
				if (activity.currentAudio != null) {

					// The duration must parse as an integer. Values under 1 are deleted and
					// cleared with a too-short toast.
					if (Integer.parseInt(activity.currentAudio
							.getRecordDuration()) < 1) {
						ToastUtil.show(activity.context, "录音时间太短");
						activity.dataManager.deleteRecord(activity.currentAudio
								.getRecordUri());
						activity.currentAudio = null;
					} else {
						activity.sendAudio(activity.currentAudio.getRecordUri(),
								activity.currentAudio.getRecordDuration());
					}
				}
			}
		}
		// Returning false does not consume the touch event.
		return false;
	}
}
