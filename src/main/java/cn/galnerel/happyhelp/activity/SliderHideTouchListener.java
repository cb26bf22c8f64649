/*
 * Performs the same panel collapse as PanelCollapseTouchListener and also hides the soft keyboard
 * on every touch, even when the panel is already closed. Returns false so the touch continues to
 * the view.
 */
package cn.galnerel.happyhelp.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.KeyboardUtil;

class SliderHideTouchListener implements View.OnTouchListener {
	final CommonRoomActivity activity;

	SliderHideTouchListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.loaded) {
			activity.loaded = false;
			activity.panelContent.setVisibility(View.GONE);
			activity.stopRecordIfActive();
			activity.arrowIcon.setImageResource(R.drawable.hh_slider_down);
		}

		KeyboardUtil.hideKeyboard(activity);
		return false;
	}
	}
