/*
 * Closes the chat screen when its view is clicked by finishing the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ChatCloseClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ChatCloseClickListener(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
