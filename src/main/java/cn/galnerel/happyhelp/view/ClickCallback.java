/*
 * Callback with one no-argument method, invoked on a click.
 */
package cn.galnerel.happyhelp.view;

public interface ClickCallback {
	void onClick();
}
