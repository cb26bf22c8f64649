/*
 * Clears the helper's combined new-message indicator on broadcast, but only while the floating
 * view exists and is shown and no chat, help or SOS message is still pending.
 */
package cn.galnerel.happyhelp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideHelperReceiver extends BroadcastReceiver {
	
	final HelperService service;
	
	HideHelperReceiver(HelperService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (service.floatView != null && service.floatView.isShown()
				&& !service.settings.hasChatNewMessage() 
				&& !service.settings.hasHelpNewMessage()
				&& !service.settings.hasSosNewMessage()) {
			service.hideHelperNewMessage();
		}
	}
}
