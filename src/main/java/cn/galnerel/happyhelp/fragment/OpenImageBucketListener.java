/*
 * Closes the picker view if it is showing, then starts the image bucket activity with
 * "AskNearFragment" under the "context" extra.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageBucketActivity;

class OpenImageBucketListener implements View.OnClickListener {
	final AskNearFragment fragment;

	OpenImageBucketListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The null check keeps this safe before the picker has been created, and dismissing first
		// keeps the popup from staying open under the new activity.
		if (fragment.pickerView != null && fragment.pickerView.isShowing()) {
			fragment.pickerView.dismiss();
		}
		Intent intent = new Intent(fragment.context,
				ImageBucketActivity.class);
		intent.putExtra("context", "AskNearFragment");
		fragment.startActivity(intent);
	}
}
