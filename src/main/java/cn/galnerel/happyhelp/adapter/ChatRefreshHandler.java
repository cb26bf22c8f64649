/*
 * On the thread it was created on, refreshes the chat list for messages with what 1 and does
 * nothing else.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.os.Message;

class ChatRefreshHandler extends Handler {

	final ChatAdapter adapter;

	ChatRefreshHandler(ChatAdapter chatAdapter) {
		this.adapter = chatAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
