package cn.galnerel.happyhelp.view;

/**
 * Told by a voice view when its play state changes, so that the list showing it can redraw.
 */
public interface OnIndexChangedListener {
	void onIndexChanged(int index);
}
