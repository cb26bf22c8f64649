/*
 * Handles the instant-ask choice in the SOS dialog: closes the dialog, then opens QuizActivity for
 * a registered user or shows the login/register prompt for anyone else.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

/**
 *“我的位置求助”弹窗中 即时提问点击事件
 */
class InstantAskClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	
	InstantAskClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.sosDialog.dismiss();
		if (fragment.settings.isRegistered()) {

			Intent intent = new Intent(fragment.getActivity(),
					QuizActivity.class);
			// The two extras tell QuizActivity which module and page to build, here "sos" and
			// "instantAsk".
			intent.putExtra("moduleType", "sos");
			intent.putExtra("pageType", "instantAsk");

			fragment.startActivityForResult(intent, 1);
		} else {

			fragment.saleDialog.showLoginRegisterDialog();
		}

		// The tap is logged and timed every time, whether or not the user is registered.
		MobclickAgent.onEvent(fragment.context, "HOME_INSTANT_ASK");
		EventTimer.startEvent(fragment.context, "HOME_INSTANT_ASK");
	}
}
