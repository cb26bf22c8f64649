package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.LoginActivity;

/**
 * 更多页面“登录/退出”点击事件：已登录时确认退出，否则进入登录页
 */
class MoreLoginClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	MoreLoginClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.settings.isLoggedIn()) {
			fragment.showExitDialog();
		} else {
			// onActivityResult refreshes the page for request 101.
			fragment.startActivityForResult(new Intent(fragment.context, LoginActivity.class), 101);
		}
	}
}
