// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns drags, flings and scroll requests into ScrollingListener calls.
 */
public class WheelScroller {
	private static final int DEFAULT_DURATION = 400;
	private static final int FRAME_DELAY = 16;

	private final ScrollingListener listener;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable stepTask = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};
	private float lastTouchY;
	private int lastScrollY;
	private boolean started;

	public WheelScroller(Context context, ScrollingListener listener) {
		this.listener = listener;
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
				animateScroll();
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			handler.removeCallbacks(stepTask);
		} else if (action == MotionEvent.ACTION_MOVE) {
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0) {
				start();
				listener.onScroll(distance);
				lastTouchY += distance;
			}
		}
		if (!gestureDetector.onTouchEvent(event)
				&& (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		return true;
	}

	/**
	 * Scrolls so that the listener gets -distance pixels in all, over time ms (0: the default).
	 */
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : DEFAULT_DURATION);
		animateScroll();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	private void animateScroll() {
		start();
		handler.removeCallbacks(stepTask);
		handler.post(stepTask);
	}

	private void step() {
		scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		int delta = lastScrollY - y;
		lastScrollY = y;
		if (delta != 0) {
			listener.onScroll(delta);
		}
		if (y == scroller.getFinalY()) {
			scroller.forceFinished(true);
		}
		if (!scroller.isFinished()) {
			handler.postDelayed(stepTask, FRAME_DELAY);
		} else {
			justify();
		}
	}

	private void justify() {
		listener.onJustify();
		if (scroller.isFinished()) {
			if (started) {
				started = false;
				listener.onFinished();
			}
		}
	}

	private void start() {
		if (!started) {
			started = true;
			listener.onStarted();
		}
	}
}
