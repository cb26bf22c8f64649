/*
 * Callback fired when an adapter's list has just become empty.
 */
package cn.galnerel.happyhelp.adapter;

public interface OnListEmptyListener {
	void onListEmpty();
}
