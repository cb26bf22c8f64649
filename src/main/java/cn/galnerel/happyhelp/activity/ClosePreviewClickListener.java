/*
 * Hides the guide layout, saves that choice in settings, and recycles the activity's theme bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ClosePreviewClickListener implements View.OnClickListener {
	final MajorRoomActivity activity;

	ClosePreviewClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);
		activity.settings.setGuideVisible(false);
		if (null != activity.themeBitmap && !activity.themeBitmap.isRecycled()) {
			activity.themeBitmap.recycle();
			// Nulling the field after recycle keeps a second click away from the recycled bitmap.
			activity.themeBitmap = null;
		}
	}
}
