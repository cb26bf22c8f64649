/*
 * Handler on the publish picture sheet. It closes the sheet when it is showing, then calls
 * NetworkUtil.openCamera with the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class PublishPopupCancelListener implements View.OnClickListener {
	PublishPopupCancelListener(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.scopeSheet != null && activity.scopeSheet.isShowing()) {
			activity.scopeSheet.dismiss();
		}
		NetworkUtil.openCamera(activity);
	}
}
