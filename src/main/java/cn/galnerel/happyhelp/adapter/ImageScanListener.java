/*
 * Opens ImageScanActivity on a tapped thumbnail, passing the row's whole picture list and the
 * tapped index, after logging a browse analytics event.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImageScanListener implements View.OnClickListener {
    private final ArrayList images;
    final LostAskAdapter adapter;
    ImageScanListener(LostAskAdapter adapter,ArrayList images) {
    	this.adapter=adapter;
    	this.images=images;
    }

    @Override
    public void onClick(View v) {
    	MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(adapter.context,
				"J_BROWSE_IMAGE");
        // The tag must be the Integer index LostAskAdapter set on the thumbnail, so the viewer
        // starts at that picture.
        final int currentItem = (Integer) v.getTag();
        Intent intent = new Intent(adapter.context, ImageScanActivity.class);
        intent.putExtra("image_data", images);
        intent.putExtra("currentItem", currentItem);
        adapter.context.startActivity(intent);
    }
}
