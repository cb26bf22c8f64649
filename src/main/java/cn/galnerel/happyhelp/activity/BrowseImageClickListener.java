/*
 * Opens the image viewer for a tapped picture after logging an analytics event and starting its
 * timer under the same key. It passes the activity's whole picture list and the tapped index.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class BrowseImageClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	BrowseImageClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(activity.context, "J_BROWSE_IMAGE");
		// The view's tag must hold an Integer index; a null tag or a tag of another type throws
		// here.
		int position = (Integer) v.getTag();
		Intent intent = new Intent(activity.context, ImageScanActivity.class);
		intent.putExtra("image_data", activity.pictures);
		intent.putExtra("currentItem", position);
		activity.context.startActivity(intent);
	}
}
