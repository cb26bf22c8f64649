/*
 * Redraws the image grid whenever ImageLoadTask posts message 1. The task posts it once after each
 * decoded image and once more when loading stops.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.os.Message;

import com.fct.android.util.Logger;

import cn.galnerel.happyhelp.util.MediaCache;

class ImageGridHandler2 extends Handler {
    final ImageGridAdapter3 adapter;

    ImageGridHandler2(ImageGridAdapter3 imageGridAdapter3) {
        this.adapter = imageGridAdapter3;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.adapter.notifyDataSetChanged();
                Logger.log("更新================图片" + MediaCache.paths.size());
                break;
        }
        super.handleMessage(msg);
    }
}
