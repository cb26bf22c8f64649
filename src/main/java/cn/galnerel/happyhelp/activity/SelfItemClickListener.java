/*
 * Opens the user's own items screen when logged in. Otherwise it shows a login or register dialog
 * instead of starting the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class SelfItemClickListener implements View.OnClickListener {

	final SaleActivity activity;

	SelfItemClickListener(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Login state is read from settings at each click, so a login made meanwhile takes effect.
		if (activity.settings.isLogin()) {
			Intent intent = new Intent(activity.context,
					SelfItemActivity.class);
			activity.startActivity(intent);
		} else {
			CustomDialog dialog = new CustomDialog(activity.context);
			dialog.showLoginRegisterDialog();
		}
	}

}
