/*
 * Opens the full-screen image viewer from a list row: it logs an analytics event, starts an event
 * timer, and passes the row's whole image list plus the index of the tapped image to the viewer
 * activity.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImageClickListener8 implements View.OnClickListener {
    private final ArrayList images;
    final ProInfoAdapter adapter;

    ImageClickListener8(ProInfoAdapter proInfoAdapter, ArrayList arrayList) {
        this.adapter = proInfoAdapter;
        this.images = arrayList;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.adapter.context, "J_BROWSE_IMAGE");
        EventTimer.startEvent(this.adapter.context, "J_BROWSE_IMAGE");
        // The tag must be the Integer index set when the thumbnail was built; for example, tapping
        // the third thumbnail opens the viewer at currentItem 2.
        int tag = ((Integer) v.getTag()).intValue();
        Intent intent = new Intent(this.adapter.context, ImageScanActivity.class);
        intent.putExtra("image_data", this.images);
        intent.putExtra("currentItem", tag);
        this.adapter.context.startActivity(intent);
    }
}
