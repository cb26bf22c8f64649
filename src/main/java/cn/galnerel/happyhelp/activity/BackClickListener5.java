/*
 * Closes the quiz room screen by finishing the held activity whenever the view this listener is
 * attached to is clicked.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener5 implements OnClickListener {
	final MajorQuizRoomActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	BackClickListener5(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}
}
