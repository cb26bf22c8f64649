/*
 * Dismisses FindLoserActivity's guide overlay, saves in settings that the guide should no longer
 * show, and frees the guide bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ClearFindLoserClickListener implements android.view.View.OnClickListener {

	ClearFindLoserClickListener(final FindLoserActivity findLoserActivity) {
		super();
		activity = findLoserActivity;
	}

	@Override
	public void onClick(View view) {
		activity.guideLayout.setVisibility(View.GONE);
		activity.settings.setShowGuide(false);
		// The null and isRecycled checks make repeat clicks harmless. Clearing the field lets
		// other code see that the bitmap is gone.
		if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
			activity.guideBitmap.recycle();
			activity.guideBitmap = null;
		}
	}

	final FindLoserActivity activity;
}
