/*
 * Opens ImageScanActivity on the tapped reminder thumbnail, after logging and timing a browse
 * event.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class RemindImageClickListener implements android.view.View.OnClickListener
{
	final RemindAdapter adapter;
	private final ArrayList images;

	RemindImageClickListener(RemindAdapter remindAdapter, ArrayList list)
	{
		adapter = remindAdapter;
		images = list;
	}

	@Override
	public void onClick(View v)
	{
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
		// The view's tag is its index in the picture list, set by RemindAdapter, and it picks the
		// page the viewer starts on; the whole list goes along as image_data.
		int position = ((Integer) v.getTag()).intValue();
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		intent.putExtra("image_data", images);
		intent.putExtra("currentItem", position);
		adapter.context.startActivity(intent);
	}
}
