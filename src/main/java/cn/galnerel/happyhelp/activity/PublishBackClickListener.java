/*
 * Back handler for the publish screen. It leaves at once when there is no text, no cached image
 * path and no recording, and otherwise shows the exit dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;

class PublishBackClickListener implements View.OnClickListener {
	PublishBackClickListener(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onClick(View v) {
		// Any single piece of input, such as one selected photo, is enough to route the back press
		// to the dialog.
		if (TextUtils.isEmpty(
				activity.contentEdit.getText().toString())
				&& (MediaCache.paths.size() == 0 || MediaCache.paths == null)
				&& activity.audioBean == null) {
			activity.finish();
		} else {
			activity.showExitDialog();
		}
	}
}
