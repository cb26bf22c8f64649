/*
 * On finger release, ends a recording and sends it, or discards it when too short. A release
 * outside the record button cancels an active recording. Both returns are false, so the touch is
 * never consumed here.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

class RecordTouchListener4 implements View.OnTouchListener {
	final MajorRoomActivity activity;

	RecordTouchListener4(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int[] listenTopLeft = activity.inputView.getRecordButtonLocation();
			int listenerTop = listenTopLeft[0];
			int listenerLeft = listenTopLeft[1];
			// Element 0 of the location is compared with rawX and element 1 with rawY. A release
			// above the button or past either side counts as outside.
			if (event.getRawY() < listenerLeft || event.getRawX() < listenerTop || event.getRawX() > listenerTop + activity.inputView.getRecordButtonWidth()) {
				if (activity.dataManager.isRecording()) {
					activity.dataManager.cancelRecord();
					CustomToast.showToast(activity.context, "取消录音", false);
				}
				return false;
			}
			//没有释放声音，进行录音后最外面的逻辑
			if (activity.dataManager.recordable) {
				activity.playingAudio = activity.dataManager.stopRecord();
				if (null != activity.playingAudio) {
					// Durations are strings. For example, "0" fails this check, so the file is
					// deleted and playingAudio is cleared instead of sent.
					if (Integer.parseInt(activity.playingAudio.getRecordDuration()) < 1) {
						ToastUtil.showText(activity.context, "录音时间太短");
						activity.dataManager.deleteRecord(activity.playingAudio.getRecordUri());
						activity.playingAudio = null;
					} else {
						activity.sendMediaMessage(activity.playingAudio.getRecordUri(), activity.playingAudio.getRecordDuration());
					}
				}
			}
		}
		return false;
	}
}
