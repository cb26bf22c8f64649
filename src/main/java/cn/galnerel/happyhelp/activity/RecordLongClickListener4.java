package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.RecordDialog;

class RecordLongClickListener4 implements View.OnLongClickListener {
	RecordLongClickListener4(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public boolean onLongClick(View v) {
		// Each long press builds a new dialog and hands it to the data manager before recording
		// starts.
		RecordDialog dialog = new RecordDialog(activity.context);
		activity.dataManager.setRecordDialog(dialog);
		activity.dataManager.startRecording(true, false);
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
