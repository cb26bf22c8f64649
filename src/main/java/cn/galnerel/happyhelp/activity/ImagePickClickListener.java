/*
 * Closes the choose dialog if it is showing and opens ImageBucketActivity with the extra "context"
 * set to "Chat", waiting for a result.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class ImagePickClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	ImagePickClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.chooseDialog != null && activity.chooseDialog.isShowing()) {
			activity.chooseDialog.dismiss();
		}

		Intent intent = new Intent(activity.context, ImageBucketActivity.class);
		intent.putExtra("context", "Chat");
		// Request code 1 is what the activity's result handling must match to receive this result.
		activity.startActivityForResult(intent, 1);
	}
	}
