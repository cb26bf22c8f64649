/*
 * Opens ImageScanActivity over an event's full picture list, starting at the picture whose index
 * getView stored in the tapped view's tag.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class SosImageClickListener implements View.OnClickListener {
	final SosPandectAdapter adapter;
	private final ArrayList images;

	SosImageClickListener(SosPandectAdapter adapter, ArrayList list2) {
		this.adapter = adapter;
		images = list2;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");// 友盟统计
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");// 自统计
		// The tag is getView's loop index, e.g. the third thumbnail carries 2. It indexes the full
		// list because thumbnails are added in list order.
		int i = ((Integer) view.getTag()).intValue();
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		intent.putExtra("image_data", images);
		intent.putExtra("currentItem", i);
		adapter.context.startActivity(intent);
	}
}
