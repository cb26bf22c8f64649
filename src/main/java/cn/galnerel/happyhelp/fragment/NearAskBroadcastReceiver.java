/*
 * Shows the home fragment's new-message dot when a broadcast with action "nearAskCreatRoom"
 * arrives; any other action is ignored.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * “附近请教”新消息提醒广播接收者
 */
class NearAskBroadcastReceiver extends BroadcastReceiver {

	final HomeFragment fragment;
	
	NearAskBroadcastReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must match exactly, including case.
		if (intent.getAction().equals("nearAskCreatRoom")) {

			fragment.showNewMsgDot();
		}
	}
}
