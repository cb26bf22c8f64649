package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the seconds recorded so far in the dream record dialog, once a second while recording.
 * arg1 is the number of seconds to show.
 */
class LifeCountdownHandler extends Handler {

	static final int TICK = 1;

	final MyLifeActivity activity;

	LifeCountdownHandler(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != TICK || activity.recordTimeText == null) {
			return;
		}
		if (activity.dataManager.isRecording()) {
			activity.recordTimeText.setText(msg.arg1 + "\"");
			sendMessageDelayed(obtainMessage(TICK, msg.arg1 + 1, 0), 1000);
		} else {
			activity.recordTimeText.setText("0\"");
		}
	}
}
