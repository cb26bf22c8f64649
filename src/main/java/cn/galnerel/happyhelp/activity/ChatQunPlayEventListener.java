/*
 * Reacts to event 30 by dismissing any loading dialog and clearing the input text when the type is
 * 3. For any type, it then resets the page size to 10 and reloads messages.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.NetworkUtil;

class ChatQunPlayEventListener implements MessageCallback {
	private final ChatQunActivity activity;

	ChatQunPlayEventListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int event, int type, Object information) {
		if (event == 30) {
			if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
			switch (type) {
			case 3:
				activity.inputView.setInputText("");
				break;
			}
			activity.pageSize = 10;
			activity.loadMessages();
		}
	}
}
