/*
 * Callback with a single no-argument method, run when some action completes.
 */
package cn.galnerel.happyhelp.view;

public interface ActionCallback {
	void onComplete();
}
