/*
 * Single-method callback interface with a no-argument onStart hook.
 */
package cn.galnerel.happyhelp.activity;

public interface RecordStartCallback {
	public void onStart();
}
