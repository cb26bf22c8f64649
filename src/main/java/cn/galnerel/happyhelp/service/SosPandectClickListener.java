/*
 * Opens the SOS overview screen from the helper menu: it enables notifications on the application,
 * restores the floating view, starts SosPandectActivity in a new task, and records the click under
 * C_HELPER_SOS_PANDECT.
 */
package cn.galnerel.happyhelp.service;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.activity.SosPandectActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class SosPandectClickListener implements View.OnClickListener {

	final HelperService service;
	
	SosPandectClickListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		((HHApplication) service.getApplicationContext()).setNotifyEnabled(true);
		service.showFloatView();
		Intent intent_helper = new Intent(service.getApplicationContext(),
				SosPandectActivity.class);
		// The new-task flag is required because the start comes from a service context rather than
		// an activity.
		intent_helper.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent_helper);
		MobclickAgent.onEvent(service.getApplicationContext(), "C_HELPER_SOS_PANDECT");
		EventTimer.startEvent(service.getApplicationContext(),
				"C_HELPER_SOS_PANDECT");
	}
	
}
