/*
 * Receives a dispatched message as its code, int argument and payload object.
 */
package cn.galnerel.happyhelp.handler;

public interface MessageCallback {
	public void onMessage(int what, int arg1, Object payload);
}
