/*
 * Opens ImageScanActivity for a help entry's pictures when a thumbnail is tapped, after recording
 * an analytics event and starting its timer.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class ImageClickListener3 implements View.OnClickListener {
	final CommonRoomAdapter adapter; // 主类
	private final CommonRoomBean room;

	ImageClickListener3(CommonRoomAdapter adapter, CommonRoomBean room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
		// The tag is the thumbnail index set in CommonRoomAdapter, so the viewer starts at the
		// tapped picture within the full list, not only the three shown.
		int currentItem = (Integer) v.getTag();
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		intent.putExtra("image_data", room.getPictures());
		intent.putExtra("currentItem", currentItem);
		adapter.context.startActivity(intent);
	}
}
