/*
 * Opens the private chat list from the helper menu: it restores the floating view, starts
 * PrivateChatListActivity in a new task, and records the click under C_HELPER_CHAT.
 */
package cn.galnerel.happyhelp.service;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.PrivateChatListActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class OpenChatListClickListener implements View.OnClickListener {

	final HelperService service;
	
	OpenChatListClickListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		// Unlike the two overview listeners, this one leaves the application's notify flag
		// unchanged.
		service.showFloatView();
		Intent intent_chat = new Intent(service.getApplicationContext(),
				PrivateChatListActivity.class);
		intent_chat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent_chat);
		MobclickAgent.onEvent(service.getApplicationContext(), "C_HELPER_CHAT");
		EventTimer.startEvent(service.getApplicationContext(),
				"C_HELPER_CHAT");
	}
	
}
