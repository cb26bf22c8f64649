/*
 * Handles a tap on the auction entry: hides the red dot, records in settings that the auction was
 * read, opens SaleActivity with request code 1, then logs the tap and starts its timer under
 * "HOME_AUCTION".
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 * “拍卖”button点击事件
 */
class AuctionClickListener implements View.OnClickListener {
	
	final HomeFragment fragment;
	
	AuctionClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.redDotView.setVisibility(View.GONE);
		fragment.settings.setAuctionRead(true);

		Intent intent = new Intent(fragment.getActivity(), SaleActivity.class);
		fragment.startActivityForResult(intent, 1);

		MobclickAgent.onEvent(fragment.context, "HOME_AUCTION");
		EventTimer.startEvent(fragment.context, "HOME_AUCTION");

	}
}
