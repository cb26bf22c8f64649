/*
 * Reacts to event 16 by hiding the keyboard, clearing the input text when the subtype is 3, and
 * reloading ten chat records; all other events are ignored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;
import com.fct.android.util.KeyboardUtil;

class QuizEventHandler implements MessageCallback {
	final MajorQuizRoomActivity activity;

	QuizEventHandler(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onMessage(int i, int j, Object obj) {
		switch (i) {
		case 16:
			KeyboardUtil.hideKeyboard(activity);
			switch (j) {
			case 3:
				activity.inputView.setInputText("");
				break;
			default:
				break;
			}
			activity.pageSize = 10;
			activity.loadChatRecords();
		default:
			break;
		}
	}
}
