/*
 * Handles incoming room messages of type 15, subType 1. A message from partnerHhpid reloads the
 * chat list at page size 10. A message from another room user marks that user's avatar as new and
 * moves the user to the top, replacing userList with the reordered list.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;

/**
 * 房间内消息
 *
 */
class RoomMessageListener2 implements MessageCallback {
	final MajorRoomActivity activity;

	RoomMessageListener2(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int type, int subType, Object data) {
		if (type == 15) {
			switch (subType) {
				//普通房间内互动消息
				case 1:
					activity.pendingMessage = (ChatMessage) data;
					// A null data object is ignored, and receiverId keeps its old value.
					if (null != activity.pendingMessage) {
						activity.receiverId = activity.pendingMessage.getSenderID();
						if (activity.receiverId.equals(activity.partnerHhpid)) {
							activity.pageCount = 10;
							activity.loadChatRecords();
						} else {
							for (int index = 0; index < activity.userList.size(); index++) {
								if (activity.receiverId.equals(activity.userList.get(index).getHhpid())) {
									RoomUserBean bean = activity.userList.get(index);
									activity.avatarView.markNewMessage(bean.getHhpid());
									activity.userList = activity.avatarView.moveToTop(bean);
								}
							}
						}
					}
					break;
			}
		}
	}
}
