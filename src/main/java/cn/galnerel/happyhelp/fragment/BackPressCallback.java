/*
 * When recording stops on back press, it closes the activity outright if the draft is empty: no
 * title, no content, no audio and no cached media paths. Otherwise it asks the fragment to show
 * its exit confirmation dialog.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;

import cn.galnerel.happyhelp.activity.RecordStopCallback;
import cn.galnerel.happyhelp.util.MediaCache;

class BackPressCallback implements RecordStopCallback {
	final AskNearFragment fragment;

	BackPressCallback(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStop() {
		// The text fields are not trimmed, so a title of only spaces counts as content and leads
		// to the exit dialog.
		if (TextUtils.isEmpty(fragment.titleEdit.getText()
				.toString())
				&& TextUtils.isEmpty(fragment.contentEdit.getText()
						.toString())
				&& fragment.audioBean == null
				&& (MediaCache.paths.size() == 0 || MediaCache.paths == null)) {
			fragment.getActivity().finish();
		} else {
			fragment.showExitDialog();
		}
	}
}
