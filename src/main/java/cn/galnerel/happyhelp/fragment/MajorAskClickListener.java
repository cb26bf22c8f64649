/*
 * Handles the major-ask choice in the SOS dialog: closes the dialog, opens MajorAskActivity with
 * request code 1, then logs the tap and starts its timer under "HOME_MAJOR_ASK".
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.MajorAskActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 *“我的位置求助”弹窗中 专业提问点击事件
 */
class MajorAskClickListener implements View.OnClickListener{ 

	final HomeFragment fragment;
	
	MajorAskClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.sosDialog.dismiss();
		// Unlike the instant-ask path, no registration check is made before opening the page.
		Intent intent = new Intent(fragment.context, MajorAskActivity.class);
		fragment.startActivityForResult(intent, 1);

		MobclickAgent.onEvent(fragment.context, "HOME_MAJOR_ASK");
		EventTimer.startEvent(fragment.context, "HOME_MAJOR_ASK");
	}
}
