/*
 * Toggles QQ login from the profile screen through the application's shared Tencent instance.
 * Without a valid session, it starts a login for the "all" scope and sends the result to
 * QqLoginListener. With a valid session, it logs out instead.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.tencent.tauth.IUiListener;

import cn.galnerel.happyhelp.HHApplication;

class QqLoginClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	QqLoginClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The session check decides whether the click logs in or logs out.
		if (!((HHApplication) activity.getApplicationContext()).getTencent()
				.isSessionValid()) {
			// 点击QQ登陆按钮
			IUiListener listener = new QqLoginListener(this, activity);
			((HHApplication) activity.getApplicationContext()).getTencent()
					.login(activity, "all", listener);
		} else {
			((HHApplication) activity.getApplicationContext()).getTencent()
					.logout(activity.context);
		}
	}
}
