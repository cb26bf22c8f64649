// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

/**
 * Told when scrolling moves a wheel's current item.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
