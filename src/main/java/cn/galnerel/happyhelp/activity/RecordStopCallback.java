/*
 * Single-method callback interface with a no-argument onStop hook.
 */
package cn.galnerel.happyhelp.activity;

public interface RecordStopCallback {
	public void onStop();
}
