/*
 * Passes every touch on the view to the activity's gesture detector and returns its result. When
 * that result is false, the view's own touch handling still runs.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {

	final SaleActivity activity;

	TouchForwardListener(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
