/*
 * Album button on the publish picture sheet. It closes the sheet if it is open and starts
 * ImageBucketActivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

/**
 * The listener for button on publish popup
 */
class PublishPopupAlbumListener implements View.OnClickListener {
	PublishPopupAlbumListener(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onClick(View v) {
		// The null and isShowing checks let the click work whether or not the sheet exists or is
		// open.
		if (activity.scopeSheet != null && activity.scopeSheet.isShowing()) {
			activity.scopeSheet.dismiss();
		}
		Intent intent = new Intent(activity.context, ImageBucketActivity.class);
		// The "context" extra passes the caller name "publishDynamicActivity" to the started
		// activity.
		intent.putExtra("context", "publishDynamicActivity");
		activity.startActivity(intent);
	}
}
