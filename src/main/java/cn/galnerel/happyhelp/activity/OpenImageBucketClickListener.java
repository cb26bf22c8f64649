/*
 * Dialog option that closes rewardDialog if it is showing and then opens ImageBucketActivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class OpenImageBucketClickListener implements View.OnClickListener {

	final InputQuestionActivity activity;

	OpenImageBucketClickListener(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.rewardDialog != null && activity.rewardDialog.isShowing()) {
			activity.rewardDialog.dismiss();
		}
		Intent intent = new Intent(activity.context, ImageBucketActivity.class);
		// The extra value is passed exactly as spelled here, and changing it changes what
		// ImageBucketActivity receives under "context".
		intent.putExtra("context", "InputQusetionAcitvity");
		activity.startActivity(intent);
	}
}
