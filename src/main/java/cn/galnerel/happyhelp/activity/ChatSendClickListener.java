/*
 * Routes a click on the send view to the chat activity's shield dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ChatSendClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ChatSendClickListener(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public void onClick(View arg0) {
		activity.showShieldDialog();
	}
}
