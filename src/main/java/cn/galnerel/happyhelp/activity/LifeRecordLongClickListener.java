package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * A long press on the dream record button starts recording (at most 59 seconds) and the seconds
 * count in the dialog.
 */
class LifeRecordLongClickListener implements View.OnLongClickListener {

	final MyLifeActivity activity;

	LifeRecordLongClickListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The activity's own dialog shows the recording, so the data manager shows none.
		activity.dataManager.startRecord(false, false);
		if (activity.dataManager.isRecording()) {
			activity.handler.removeMessages(LifeCountdownHandler.TICK);
			activity.handler.sendMessage(activity.handler.obtainMessage(LifeCountdownHandler.TICK, 0, 0));
		}
		return true;
	}
}
