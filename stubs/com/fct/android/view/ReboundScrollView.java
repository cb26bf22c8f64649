// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past either end and springs back when released.
 */
public class ReboundScrollView extends ScrollView {
	private static final float PULL_FACTOR = 0.5f;
	private static final int BACK_DURATION = 300;

	private float lastY;
	private boolean dragging;
	private int pulled;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isAtTop() {
		return getScrollY() == 0;
	}

	public boolean isAtBottom() {
		View content = getChildAt(0);
		return content == null || content.getHeight() <= getHeight() + getScrollY();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			if (dragging || (dy > 0 && isAtTop()) || (dy < 0 && isAtBottom())) {
				// Past an end: move the content itself instead of scrolling.
				pulled += (int) (dy * PULL_FACTOR);
				if ((pulled > 0 && !isAtTop()) || (pulled < 0 && !isAtBottom())) {
					pulled = 0;
				}
				dragging = pulled != 0;
				content.setTranslationY(pulled);
				if (dragging) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulled != 0) {
				springBack(content);
			}
			dragging = false;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void springBack(View content) {
		TranslateAnimation animation = new TranslateAnimation(0, 0, pulled, 0);
		animation.setDuration(BACK_DURATION);
		content.setTranslationY(0);
		content.startAnimation(animation);
		pulled = 0;
	}
}
