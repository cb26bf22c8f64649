/*
 * Consumes every touch on the view it is attached to by returning true, so no touch reaches the
 * view's own handling.
 */
package cn.galnerel.happyhelp.activity;

import android.view.MotionEvent;
import android.view.View;

class SplashTouchListener implements View.OnTouchListener {
	final SplashActivity activity;

	SplashTouchListener(SplashActivity splash) {
		activity = splash;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return true;
	}
}
