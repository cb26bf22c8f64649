/*
 * Removes the attached voice recording from the publish screen. It deletes the file at its record
 * URI through the data manager, hides the audio container, restores the press-to-record hint and
 * clears audioBean.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;

class DeleteRecordClickListener implements View.OnClickListener {
	DeleteRecordClickListener(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onClick(View v) {
		// With no recording attached, a click does nothing.
		if (activity.audioBean != null) {
			activity.dataManager
					.deleteRecordFile(activity.audioBean.getRecordUri());
			activity.audioContainer.setVisibility(View.GONE);
			activity.contentInput.setTextRes(R.string.hh_press2Record);
			// Clearing audioBean last makes a second click fall into the null check above.
			activity.audioBean = null;
		}
	}
}
