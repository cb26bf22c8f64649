/*
 * Handles the answer-professional-questions choice in the help dialog, which is closed first in
 * every case. Registered users get SolveProInfoActivity with request code 1, and the tap is logged
 * and timed as "HOME_SOLVE_MAJOR_ASK"; anyone else sees the login/register prompt and nothing is
 * logged.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.SolveProInfoActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 * “帮助他人”弹窗中 解答专业提问点击事件
 */
class SolveProClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	SolveProClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.helpDialog.dismiss();

		// 没有注册时弹出提示，否则进入解答页面
		if (fragment.settings.isRegistered()) {

			Intent intent = new Intent(fragment.context,
					SolveProInfoActivity.class);
			fragment.startActivityForResult(intent, 1);

			MobclickAgent.onEvent(fragment.context, "HOME_SOLVE_MAJOR_ASK");
			EventTimer.startEvent(fragment.context, "HOME_SOLVE_MAJOR_ASK");
		} else {

			fragment.saleDialog.showLoginRegisterDialog();
		}
	}
}
