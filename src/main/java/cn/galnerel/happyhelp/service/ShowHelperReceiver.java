/*
 * Shows the helper's combined new-message indicator on broadcast, but only while the floating view
 * exists and is shown; otherwise the broadcast has no effect.
 */
package cn.galnerel.happyhelp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowHelperReceiver extends BroadcastReceiver {
	
	final HelperService service;
	
	ShowHelperReceiver(HelperService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (service.floatView != null && service.floatView.isShown()) {
			service.showHelperNewMessage();
		}
	}
}
