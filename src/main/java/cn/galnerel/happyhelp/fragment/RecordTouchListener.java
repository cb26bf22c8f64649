/*
 * Touch handler for the record button that acts only when the finger is lifted. It cancels or
 * finishes the recording depending on where the release lands relative to the button's location
 * and width.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.AudioController;

import com.fct.android.util.ToastUtil;

class RecordTouchListener implements View.OnTouchListener{
    RecordTouchListener(SuggustFragment f) {
		this.f = f;
	}



	final SuggustFragment f;

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] location = f.inputView.getRecordButtonLocation();
            int left = location[0];
            int top = location[1];
            // The release point uses raw screen coordinates. Lifting above the button's top, or
            // left or right of its edges, cancels the recording.
            if (event.getRawY() < top || event.getRawX() < left || event.getRawX() > left + f.inputView.getRecordButtonWidth()) {
                // 取消录音
                if (f.dataManager.isRecording()) {
                    f.dataManager.cancelRecord();
                    cn.galnerel.happyhelp.view.ToastUtil.showToast(f.activity, "取消录音", false);
                }
            } else {
                // 结束录音
                if (f.dataManager.recordable) {
                    f.recordBean = f.dataManager.stopRecord();
                    if (f.recordBean != null) {
                        // The duration is parsed from a string, and anything under 1 is discarded:
                        // the recorded file is deleted and recordBean is reset to null, so nothing
                        // gets sent.
                        if(Integer.parseInt(f.recordBean.getRecordDuration()) < 1) {
                        	ToastUtil.show(f.activity, "录音时间太短");
                            AudioController.getInstance(f.getActivity()).deleteFile(f.recordBean.getRecordUri());
                            f.recordBean = null;
                        } else {
                        	f.sendSuggestion();
                        }
                    }
                }
            }
        }
        // Returning false lets the button's own touch handling run.
        return false;
    }
}
