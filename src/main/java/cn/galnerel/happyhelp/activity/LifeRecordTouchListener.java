package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;

import com.fct.android.util.ToastHelper;

/**
 * Releasing the dream record button stops the recording; a recording of a second or more closes
 * the dialog and is uploaded as the user's dream voice (type 2), a shorter one is deleted.
 */
class LifeRecordTouchListener implements View.OnTouchListener {

	final MyLifeActivity activity;

	LifeRecordTouchListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		int action = e.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& activity.dataManager.isRecording()) {
			activity.handler.removeMessages(LifeCountdownHandler.TICK);
			AudioBean bean = activity.dataManager.stopRecord();
			if (bean != null) {
				if (Integer.parseInt(bean.getRecordDuration()) < 1) {
					ToastHelper.show(activity.context, "录音时间太短");
					activity.dataManager.deleteFile(bean.getRecordUri());
				} else {
					if (activity.recordDialog != null && activity.recordDialog.isShowing()) {
						activity.recordDialog.dismiss();
					}
					activity.recordedAudio = bean;
					activity.uploadInfo(2, activity.recordedAudio);
				}
				activity.recordTimeText.setText("0\"");
				activity.recordDialogIcon.setImageResource(R.drawable.record_dialog_img01);
			}
		}
		return false;
	}
}
