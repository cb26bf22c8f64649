/*
 * Left button of the NotMajorClickListener dialog. It sends requestNotResolved for the user's own
 * room with flag "0" and the master's hhpid, and logs no analytics events.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ResolveYesListener implements OnClickListener {
	final NotMajorClickListener listener;

	@Override
	public void onClick(View view) {
		MajorQuizRoomActivity.requestNotResolved(listener.activity, listener.activity.myselfBean.getRoomid(), "0", listener.activity.majorRoom.getMaster().getHhpid());
	}

	ResolveYesListener(NotMajorClickListener notMajorClickListener) {
		super();
		listener = notMajorClickListener;
	}
}
