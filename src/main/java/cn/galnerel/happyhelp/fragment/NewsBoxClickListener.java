/*
 * Opens the message box for registered users; anyone else gets the login/register prompt instead.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 * 消息盒子点击事件
 */
class NewsBoxClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	NewsBoxClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// 如果没有注册，弹出提示
		if (fragment.settings.isRegistered()) {

			Intent intent = new Intent(fragment.context, NewsBoxActivity.class);
			fragment.startActivityForResult(intent, 1);

			// Only taps that actually open the box are logged and timed; a prompt for an
			// unregistered user is not counted.
			MobclickAgent.onEvent(fragment.context, "HOME_NEWSBOX");
			EventTimer.startEvent(fragment.context, "HOME_NEWSBOX");
		} else {

			fragment.saleDialog.showLoginRegisterDialog();
		}
	}
}
