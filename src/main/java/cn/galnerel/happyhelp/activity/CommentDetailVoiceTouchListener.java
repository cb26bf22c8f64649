/*
 * Touch handler that acts on finger release. Outside the voice button it cancels an active
 * recording. Over the button it stops recording only if the data manager is recordable, then
 * deletes a recording shorter than 1 or sends it as a comment.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

/**
 * 停止录音
 */
class CommentDetailVoiceTouchListener implements View.OnTouchListener {
	private final CommentDetailActivity activity;

	CommentDetailVoiceTouchListener(CommentDetailActivity activity) {
		this.activity = activity;
	}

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
					CustomToast.showToast(activity.context, "取消录音", false);
				}
			} else {
				if (activity.dataManager.recordable) {
					activity.voiceRecord = activity.dataManager.stopRecord();
					if (activity.voiceRecord != null) {

						if (Integer.parseInt(activity.voiceRecord
								.getRecordDuration()) < 1) {
							ToastUtil.show(activity.context,
									R.string.record_short);
							// The short recording file is deleted, but voiceRecord still holds the
							// returned bean.
							activity.dataManager
									.deleteRecord(activity.voiceRecord.getRecordUri());
						} else {
							activity.sendComment(activity.getIntent()
									.getStringExtra("id"));
						}
					}
				}
			}
		}
		return false;
	}
}
