/*
 * Hides the soft keyboard on any touch of its view and returns false, so the touch still reaches
 * the view's normal handling.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fct.android.util.KeyboardUtil;

class KeyboardHideTouchListener implements View.OnTouchListener {
	final CommonRoomActivity activity;

	KeyboardHideTouchListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		KeyboardUtil.hideKeyboard(activity);
		return false;
	}
	}
