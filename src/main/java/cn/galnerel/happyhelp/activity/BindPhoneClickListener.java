/*
 * Opens the registration screen from the profile screen, with the extra TYPE set to "BindTel".
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class BindPhoneClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	BindPhoneClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent tiaozhuan = new Intent(activity, RegisterActivity.class);
		tiaozhuan.putExtra("TYPE", "BindTel");
		activity.startActivity(tiaozhuan);
	}
}
