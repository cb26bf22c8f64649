/*
 * Discards the voice recording attached to a question and puts the input form back into text mode.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;

class ClearRecordClickListener implements View.OnClickListener {

	final InputQuestionActivity activity;

	ClearRecordClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.audioBean != null) {
			// Any playback is stopped before the record file is deleted.
			if (activity.dataManager.isPlaying()) {
				activity.dataManager.stopPlaying();
			}
			activity.dataManager
					.deleteRecord(activity.audioBean.getRecordUri());
			activity.recordOuter.setVisibility(View.GONE);
			activity.contentEdit.setVisibility(View.VISIBLE);
			activity.recordView.setVisibility(View.GONE);
			activity.titleEdit.setHint(R.string.hh_questionInput_theme);
			activity.inputView.setButtonText(R.string.hh_press2Record);
			activity.audioBean = null;
			// With the recording gone, submitting depends on the title again: more than one
			// character (length taken without trimming) enables the button, so a one-character
			// title leaves it disabled.
			if (activity.titleEdit.getText().length() > 1) {
				activity.commitButton.setEnabled(true);
			} else {
				activity.commitButton.setEnabled(false);
			}
		}
	}
}
