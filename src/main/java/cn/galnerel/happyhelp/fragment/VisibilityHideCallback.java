/*
 * When recording starts, it hides the fragment's gold selection layout if it is visible, so the
 * reward chooser does not stay open during recording.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.activity.RecordStartCallback;

class VisibilityHideCallback implements RecordStartCallback {
	final AskNearFragment fragment;

	VisibilityHideCallback(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		if (fragment.goldSelectLayout.getVisibility() == View.VISIBLE) {
			fragment.goldSelectLayout.setVisibility(View.GONE);
		}
	}
}
