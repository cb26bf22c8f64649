/*
 * On click, asks the quiz room to post the change-resolved request for its current activeRoomId.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class QuizRefreshClickListener implements OnClickListener {
	final MajorQuizRoomActivity activity;

	QuizRefreshClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onClick(View view) {
		activity.postChangeResolved(activity.activeRoomId);
	}
}
