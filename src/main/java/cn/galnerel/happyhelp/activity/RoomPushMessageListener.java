/*
 * Push listener for CommonRoomActivity that reacts only to event 1, whose data is a JSON object
 * with roomid, hhpid and is_end. For the current room, is_end "1" closes the room. is_end "0"
 * removes that user from the avatar view, updates the member-count label unless the ear icon is
 * selected, and drops that user's matching entries from talkingUsers.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;

import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RoomPushMessageListener implements MessageCallback {
	final CommonRoomActivity activity;
	RoomPushMessageListener(CommonRoomActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onMessage(int type, int event, Object data) {
		if (event == 1) {
			try {
				JSONObject object = new JSONObject(data.toString());
				String roomid = object.getString("roomid");
				String hhpid = object.getString("hhpid");
				String endtime = object.getString("is_end");

				if (!TextUtils.isEmpty(roomid)) {
					// 判断是否为当前房间的信息
					if (roomid.equals(activity.roomId)) {
						// 如果该帮友的状态更改为结束，则退出房间
						if (!TextUtils.isEmpty(endtime)
								&& endtime.equals("1")) {
							activity.finish();
						} else if (!TextUtils.isEmpty(endtime)
								&& endtime.equals("0")) {
							
						// 找出活动中的普通用户
						activity.roomUsers = activity.avatarShowView.removeUser(hhpid);
						if (!activity.earIcon.isSelected()) {
							activity.groupNumText.setText(activity.roomUsers.size()
									+ "人");
						}
						// 去掉禁言的人物
						for (int j = 0; j < activity.talkingUsers.size(); j++) {
							RoomUserBean user = activity.talkingUsers
									.get(j);
							if ("1".equals(user.getIs_talk()) && hhpid.equals(user.getHhpid())) {
								activity.talkingUsers.remove(j);
								// Stepping j back after remove keeps the loop on the element that
								// shifted into slot j, so two adjacent matches are both removed.
								j--;
							}
						}
						}
					}
				}
			} catch (JSONException e) {
				Logger.error("CommonRoomActivity", "普通房间认同推送json解析错误"
						+ e.toString());
			}
		}

	}
}
