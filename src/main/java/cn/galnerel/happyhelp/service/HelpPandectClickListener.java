/*
 * Opens the help overview screen from the helper menu. It enables notifications on the
 * application, restores the floating view, starts HelpPandectActivity, and records the click under
 * C_HELPER_HELP_PANDECT with MobclickAgent and EventTimer.startEvent.
 */
package cn.galnerel.happyhelp.service;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.HelpPandectActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class HelpPandectClickListener implements View.OnClickListener {

	final HelperService service;
	
	HelpPandectClickListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		((HHApplication) service.getApplicationContext()).setNotifyEnabled(true);
		service.showFloatView();
		Intent intent_home = new Intent(service.getApplicationContext(),
				HelpPandectActivity.class);
		// A service has no activity task of its own, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent_home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent_home);
		MobclickAgent.onEvent(service.getApplicationContext(), "C_HELPER_HELP_PANDECT");
		EventTimer.startEvent(service.getApplicationContext(),
				"C_HELPER_HELP_PANDECT");
	}
	
}
