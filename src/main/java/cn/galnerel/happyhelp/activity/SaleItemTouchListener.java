package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * Touching the message list hides the keyboard and the input panel; the touch still reaches the
 * list.
 */
class SaleItemTouchListener implements View.OnTouchListener {

	final SaleItemMessageActivity activity;

	SaleItemTouchListener(SaleItemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NetworkUtil.hideSoftInput(activity);
		activity.inputView.hideInputPanel();
		return false;
	}
}
