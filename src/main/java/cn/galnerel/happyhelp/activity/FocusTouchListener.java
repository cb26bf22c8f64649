/*
 * On touch down, moves focus to the quiz screen's profession input and marks it focusable.
 * Returning false lets the touched view still handle the event normally.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

/** 焦点触摸监听器 **/
class FocusTouchListener implements View.OnTouchListener {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 焦点触摸监听器
	 * 
	 * @param activity 提问界面
	 */
	FocusTouchListener(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.professionEdit.requestFocusFromTouch();
			activity.professionEdit.setFocusable(true);
		}
		return false;
	}
}
