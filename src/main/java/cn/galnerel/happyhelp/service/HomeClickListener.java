/*
 * Runs the same collapse sequence as the collapse listener, but sets ready to true before
 * bigHomeAnim starts, and records the click under C_HELPER_HOME.
 */
package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class HomeClickListener implements View.OnClickListener {

	final HelperService service;
	
	HomeClickListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		service.showHelpLight(service, false);
		service.animateToFloatView(1, 0);
		
		// MenuAnimationStartListener opens IndexActivity only while ready is true.
		service.ready = true;
		service.homeIcon.startAnimation(service.bigHomeAnim);
		MobclickAgent.onEvent(service.getApplicationContext(), "C_HELPER_HOME");
		EventTimer.startEvent(service.getApplicationContext(),
				"C_HELPER_HOME");
	}
	
}
