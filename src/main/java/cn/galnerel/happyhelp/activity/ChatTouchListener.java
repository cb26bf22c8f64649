/*
 * Ends a voice recording when the finger lifts. Lifting outside the input view cancels an active
 * recording. Lifting inside stops it and sends the audio, or, if it lasted under one second,
 * deletes the file and clears the bean.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

class ChatTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	ChatTouchListener(ChatActivity chat) {
		this.activity = chat;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_UP) {
			// 按下抬起录音

			int[] position = activity.inputView.getInputLocation();

			int x = position[0];
			int y = position[1];

			// Only the top, left and right edges are tested: with the input at x=100 and width
			// 200, a lift at rawX 350 cancels, while one below the view counts as inside.
			if (arg1.getRawY() < y || arg1.getRawX() < x
					|| (arg1.getRawX() > (x + activity.inputView
							.getInputWidth()))) {
				if (activity.dataManager.isRecording()) {

					activity.dataManager.cancelRecord();

					ToastUtil.showToast(activity.context, "取消录音", false);

					return false;
				}
			} else if (activity.dataManager.recording) {
				activity.audioBean = activity.dataManager.stopRecord();

				if (activity.audioBean == null)
					return false;

				if (Integer.parseInt(activity.audioBean.getRecordDuration()) < 1) {

					ToastHelper.show(activity.context, "录音时间太短");

					// 删除录音文件
					activity.dataManager.deleteRecord(activity.audioBean.getRecordUri());

					activity.audioBean = null;
				} else {

					activity.sendAudio(activity.audioBean.getRecordUri(),
							activity.audioBean.getRecordDuration());
				}
			}
		}
		return false;
	}
}
