/*
 * Right button of the NotMajorClickListener dialog. It logs the event to MobclickAgent and
 * EventTimer, then sends requestNotResolved for the user's own room id with flag "1" and the room
 * master's hhpid.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class ResolveNoListener implements OnClickListener {
	final NotMajorClickListener listener;

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(listener.activity.context, "N_UNSOLVED_EVENT");
		EventTimer.onEvent(listener.activity.context, "N_UNSOLVED_EVENT");
		MajorQuizRoomActivity.requestNotResolved(listener.activity, listener.activity.myselfBean.getRoomid(),
				"1", listener.activity.majorRoom.getMaster().getHhpid());
	}

	ResolveNoListener(NotMajorClickListener notMajorClickListener) {
		super();
		listener = notMajorClickListener;
	}
}
