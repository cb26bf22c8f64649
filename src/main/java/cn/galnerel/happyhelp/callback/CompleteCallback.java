/*
 * Single-method callback with no arguments, signalled once some operation has finished.
 */
package cn.galnerel.happyhelp.callback;

public interface CompleteCallback {
	void onComplete();
}
