/*
 * Reacts only to event 31 with type 1 by resetting the group chat page size to 10 and reloading
 * messages; other events and types are ignored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

/**
 * 事件消息监听器
 */
class ChatQunEventListener implements MessageCallback {
	private final ChatQunActivity activity;

	ChatQunEventListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int event, int type, Object information) {
		if (event == 31) {
			switch (type) {
			case 1:
				activity.pageSize = 10;
				activity.loadMessages();
				break;
			}
		}
	}
}
