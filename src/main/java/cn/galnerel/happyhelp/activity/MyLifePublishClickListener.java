/*
 * Opens PublishDynamicActivity on click; no extras are attached and startActivity is used rather
 * than startActivityForResult.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class MyLifePublishClickListener implements OnClickListener {

	final MyLifeActivity activity;

	MyLifePublishClickListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent publicDynamicIntent = new Intent(activity.context, PublishDynamicActivity.class);
		activity.startActivity(publicDynamicIntent);
	}
}
