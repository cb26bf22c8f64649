/*
 * Closes the quiz room on event 32 with subtype 1 when the payload's text matches the room id of
 * any user in majorRoom's user list; other events are ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;

class RoomUserLeftListener implements MessageCallback {
	final MajorQuizRoomActivity activity;

	RoomUserLeftListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onMessage(int i, int j, Object obj) {
		switch (i) {
		case 32:
			switch (j) {
			case 1:
				String s;
				try {
					s = obj.toString();
					if (!TextUtils.isEmpty(s)) {
						int k = activity.majorRoom.getUserlist().size();
						for (int l = 0; l < k; l++)
							if (activity.majorRoom.getUserlist().get(l).getRoomid().equals(s)) {
								activity.finish();
							}
					}
					break;
				} catch (Exception exception) {
					activity.finish();
				}
				break;
			default:
				break;
			}
		default:
			break;
		}
	}
}
