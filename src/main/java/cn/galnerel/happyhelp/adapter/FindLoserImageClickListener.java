/*
 * Opens ImageScanActivity on a tapped thumbnail, passing the item's whole image list as
 * "image_data" and the tapped index as "currentItem". It first records the "J_BROWSE_IMAGE" event
 * and calls EventTimer.startEvent with the same id.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class FindLoserImageClickListener implements android.view.View.OnClickListener {
    private final ArrayList images;
    final FindLoserAdapter adapter;

    FindLoserImageClickListener(FindLoserAdapter adapter, ArrayList images)
    {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
        EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
        // The tag must be the Integer index FindLoserAdapter set, or the cast fails.
        int position = ((Integer) view.getTag()).intValue();
        Intent intent = new Intent(adapter.context, ImageScanActivity.class);
        intent.putExtra("image_data", images);
        intent.putExtra("currentItem",position);
        adapter.context.startActivity(intent);
    }
}
