/*
 * Listens for broadcasts and makes the home fragment's red dot visible when the action is
 * "auctionBroad"; any other action is ignored.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 拍卖接收者事件
 */
class AuctionBroadcastReceiver extends BroadcastReceiver {
	final HomeFragment fragment;
	
	AuctionBroadcastReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// The constant is compared first, so a null action simply does nothing.
		if ("auctionBroad".equals(intent.getAction())) {

			fragment.redDotView.setVisibility(View.VISIBLE);
		}
	}

}
