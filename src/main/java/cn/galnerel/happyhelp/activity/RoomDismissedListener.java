/*
 * Closes the quiz room on event 38 with subtype 1 when the payload's text is non-empty and equals
 * activeRoomId. Unlike the close on event 37, it compares against activeRoomId, not majorRoom.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.handler.MessageCallback;

class RoomDismissedListener implements MessageCallback {
	final MajorQuizRoomActivity activity;

	RoomDismissedListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onMessage(int i, int j, Object obj) {
		switch (i) {
		case 38:
			switch (j) {
			case 1:
				String s = obj.toString();
				if (!TextUtils.isEmpty(s) && s.equals(activity.activeRoomId)) {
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
