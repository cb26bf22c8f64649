/*
 * Decodes MediaCache.paths from index bitmapCount onward into bitmaps sized for 480 by 800 and
 * appends them to MediaCache.bitmaps. It signals the adapter's handler after each one and once
 * more at the end.
 */
package cn.galnerel.happyhelp.adapter;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.util.MediaCache;
import com.fct.android.util.StringUtil;

class LoadBitmapsTask implements Runnable {
    final ImageGridAdapter2 adapter;

    LoadBitmapsTask(ImageGridAdapter2 in_adapter){
        adapter = in_adapter;
    }

    @Override
    public void run() {
            // Stops when the count reaches the number of paths; a decode error stops early and
            // leaves the rest for a later run.
            while (MediaCache.bitmapCount != MediaCache.paths
                    .size()) {
                try {
                    Bitmap bm = StringUtil.decodeSampledFile(
                            MediaCache.paths
                                    .get(MediaCache.bitmapCount), 480,
                            800);
                    MediaCache.bitmaps.add(bm);
                    MediaCache.bitmapCount++;
                    adapter.handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        adapter.handler.sendEmptyMessage(1);
    }
}
