/*
 * Click handler that broadcasts a local refreshDynamicPage intent before closing the comment
 * detail screen, so receivers in the same process can refresh.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class CommentDetailBackListener implements View.OnClickListener {
	private final CommentDetailActivity activity;

	CommentDetailBackListener(CommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent refreshdynamic1 = new Intent("refreshDynamicPage");
		LocalBroadcastManager.getInstance(activity.context).sendBroadcast(
				refreshdynamic1);
		activity.finish();
	}
}
