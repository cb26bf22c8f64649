package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 发送消息
 */
class ChatClickListener implements View.OnClickListener {
	final ChatActivity activity;

	ChatClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The input is cleared only after the send call returns.
		activity.sendText();
		activity.inputView.setInputText("");
	}
}
