// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

/**
 * Steps of a WheelScroller run: onScroll gets each move in pixels (down is positive), onJustify
 * comes when the motion stops so the wheel can settle on an item, onFinished at the very end.
 */
public interface ScrollingListener {
	void onStarted();

	void onScroll(int distance);

	void onFinished();

	void onJustify();
}
