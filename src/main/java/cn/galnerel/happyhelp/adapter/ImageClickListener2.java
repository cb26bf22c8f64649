/*
 * Opens ImageScanActivity when a thumbnail is tapped. It first records an analytics event and
 * starts its timer, then passes the whole picture list plus the index from the view's tag as the
 * page to show first.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImageClickListener2 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final ArrayList images;
	
	ImageClickListener2(FriDynamicAdapter adapter,ArrayList images){
		this.adapter = adapter;
		this.images = images;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
		// The tag is the Integer set in FriDynamicAdapter.getView; a view without an Integer tag
		// would fail this cast.
		int position = (Integer) v.getTag();
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		intent.putExtra("image_data", images);
		intent.putExtra("currentItem", position);
		adapter.context.startActivity(intent);
	}

}
