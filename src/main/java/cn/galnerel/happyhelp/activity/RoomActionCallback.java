package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

/**
 * Reloads the room list from the first page when a message of type 16 arrives.
 */
class RoomActionCallback implements MessageCallback {
	final CommonRoomActivity activity;
	RoomActionCallback(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onMessage(int type, int what, Object data) {
		// Other types are ignored. A what of 3 (a message still pending) also clears the input
		// box first.
		if (type == 16) {
			switch (what) {
			case 3:
				activity.inputView.setInputText("");
				break;
			default:
				break;
			}
			// 刷新列表
			activity.pageSize = 10;
			activity.pageIndex = 0;
			activity.loadChatRecords(true);
		}
	}
}
