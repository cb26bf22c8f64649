/*
 * Handles the near-ask choice in the help dialog: closes the dialog, opens NearAskActivity with
 * request code 1, then logs the tap and starts its timer under "HOME_NEAR_ASK". No registration
 * check is made.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.NearAskActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 *“帮助他人”弹窗中 “附近请教”点击事件
 */
class NearAskClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	NearAskClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.helpDialog.dismiss();
		Intent intent2 = new Intent(fragment.context, NearAskActivity.class);
		fragment.startActivityForResult(intent2, 1);

		MobclickAgent.onEvent(fragment.context, "HOME_NEAR_ASK");
		EventTimer.startEvent(fragment.context, "HOME_NEAR_ASK");
	}
}
