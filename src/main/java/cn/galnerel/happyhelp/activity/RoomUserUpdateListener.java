/*
 * Push listener for CommonRoomActivity that acts only on message type 28, whose data is a room id
 * and an hhpid joined by the Ω character. For the current room it removes that hhpid from the
 * avatar view, refreshes the count label unless the ear icon is selected, and drops that hhpid's
 * matching talking entries.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;

class RoomUserUpdateListener implements MessageCallback {
	final CommonRoomActivity activity;
	RoomUserUpdateListener(CommonRoomActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onMessage(int type, int event, Object data) {

		if (type == 28) {
			// 活动房间用户信息变化监听器
			String str = data.toString();
			// Example: data "r1Ωu7" gives roomid "r1" and list "u7".
			String[] stra = str.split("\u03a9");
			String roomid = stra[0];
			String list = stra[1];
			if (!TextUtils.isEmpty(roomid)) {
				if (activity.roomId.equals(roomid)) {
					// 判断是否为该房间用户推送的消息
					activity.roomUsers = activity.avatarShowView.removeUser(list);
					if (!activity.earIcon.isSelected()) {
						activity.groupNumText.setText(activity.roomUsers.size()
								+ "人");
					}
					// 去掉禁言的人物
					for (int j = 0; j < activity.talkingUsers.size(); j++) {
						RoomUserBean user = activity.talkingUsers.get(j);
						if ("1".equals(user.getIs_talk()) && list.equals(user.getHhpid())) {
							activity.talkingUsers.remove(j);
							j--;
						}
					}
				}
			}
		}

	}

}
