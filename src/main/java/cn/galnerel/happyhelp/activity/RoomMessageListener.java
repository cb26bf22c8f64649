/*
 * Listens for connection messages and finishes the activity when a type-37, subtype-1 message
 * carries this room's id as its payload; every other message is ignored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

class RoomMessageListener implements MessageCallback {
	final CommonRoomActivity activity;

	RoomMessageListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int type, int subType, Object pendingText) {
		if (type == 37) {
			switch (subType) {
				case 1:
					if (pendingText != null) {
						String closeRoomId = pendingText.toString();
						if (activity.roomId.equals(closeRoomId)) {
							activity.finish();
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
