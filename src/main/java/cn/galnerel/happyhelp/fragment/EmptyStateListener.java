/*
 * Single-method callback used to report that there is nothing to display.
 */
package cn.galnerel.happyhelp.fragment;

public interface EmptyStateListener {

	public void showEmpty();
}
