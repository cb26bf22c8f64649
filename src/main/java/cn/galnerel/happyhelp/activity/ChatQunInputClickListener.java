/*
 * Click handler that sends the typed text through the group chat screen and then hides the input
 * panels.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 发送消息
 */
class ChatQunInputClickListener implements View.OnClickListener {
	private final ChatQunActivity activity;

	ChatQunInputClickListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendText();
		activity.inputView.hidePanels();
	}
}
