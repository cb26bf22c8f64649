/*
 * Closes the quiz room on event 37 with subtype 1 when the payload's text equals majorRoom's room
 * id; all other events are ignored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

class RoomClosedListener implements MessageCallback {
	final MajorQuizRoomActivity activity;

	RoomClosedListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onMessage(int i, int j, Object obj) {
		switch (i) {
		case 37:
			switch (j) {
			case 1:
				String s = obj.toString();
				if (activity.majorRoom.getRoomid().equals(s))
					activity.finish();
				break;
			default:
				break;
			}
		default:
			break;
		}
	}
}
