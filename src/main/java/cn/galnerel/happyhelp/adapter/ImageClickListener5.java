/*
 * Opens the full image viewer for one row's pictures, after recording an analytics event and
 * starting an event timer.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImageClickListener5 implements View.OnClickListener {

private final ArrayList pictures;
private final MyLifeDynamicAdapter adapter;

ImageClickListener5(MyLifeDynamicAdapter adapter, ArrayList pictures) {
	this.adapter = adapter;
	this.pictures = pictures;
}

@Override
public void onClick(View v) {
	MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
	EventTimer.startEvent(adapter.context , "J_BROWSE_IMAGE" );
	// The tag is the thumbnail's index set in getView, so the viewer starts on the tapped picture.
	// The full list is passed even when the row shows only three thumbnails.
	int position = (Integer) v.getTag();

	Intent i = new Intent(adapter.context ,
			ImageScanActivity.class);
	i.putExtra("image_data", pictures);
	i.putExtra("currentItem", position);
	adapter.context.startActivity(i);
}

}
