/*
 * Handles the remind choice in the help dialog: dismisses the dialog, opens RemindActivity with
 * request code 1, then logs the tap and starts its timer under "HOME_REMIND", with no registration
 * check.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.RemindActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 * “帮助他人”弹窗中 “提醒”点击事件
 */
class RemindClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	RemindClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.helpDialog.dismiss();
		Intent intent3 = new Intent(fragment.context, RemindActivity.class);
		fragment.startActivityForResult(intent3, 1);

		MobclickAgent.onEvent(fragment.context, "HOME_REMIND");
		EventTimer.startEvent(fragment.context, "HOME_REMIND");
	}
}
