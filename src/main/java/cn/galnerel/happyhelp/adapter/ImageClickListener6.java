/*
 * Opens the image viewer from a help request's thumbnail. It records an analytics event, then
 * starts ImageScanActivity with the full picture list and the index of the tapped image.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

    class ImageClickListener6 implements View.OnClickListener {

        private final NearAskAdapter adapter;
        private final ArrayList imgList;

        ImageClickListener6(NearAskAdapter adapter, ArrayList imgList) {
            this.adapter = adapter;
            this.imgList = imgList;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
            EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
            //向图组界面传值
            int index = (Integer) v.getTag();
            // The index comes from the view tag that NearAskAdapter.getView sets to the loop
            // counter, so tapping the second thumbnail opens the viewer at item 1. The tag must be
            // an Integer.
            Intent intent = new Intent(adapter.context, ImageScanActivity.class);
            // The whole list goes to the viewer, not only the three thumbnails shown, so every
            // picture can be paged through. Its elements must be serializable for the extra to be
            // marshalled.
            intent.putExtra("image_data", imgList);
            intent.putExtra("currentItem", index);
            adapter.context.startActivity(intent);
        }
    }
