/*
 * Deletes the picture on the current pager page from the preview's index-aligned lists bitmaps,
 * urls and photoViews. It records the deleted picture's bare file name in paths so the done and
 * save listeners can delete the file later. With only one picture left it instead empties
 * MediaCache and closes the page.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Removes the currently visible picture; when it is the last one, clears the
 * cache and finishes the activity.
 */
class PicScanDeleteClickListener implements OnClickListener {

    final PicScanActivity activity;

    PicScanDeleteClickListener(PicScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoViews.size() == 1) {
            MediaCache.bitmaps.clear();
            MediaCache.paths.clear();
            MediaCache.bitmapCount = 0;
            MediaCache.resetCounters();
            activity.finish();

        } else {
            // File name without directory and extension.
            String delPath = activity.urls.get(activity.currentIndex).substring(
                    activity.urls.get(activity.currentIndex).lastIndexOf("/") + 1,
                    activity.urls.get(activity.currentIndex).lastIndexOf("."));

            // All three lists share indexes, so the same currentIndex is removed from each.
            activity.bitmaps.remove(activity.currentIndex);
            activity.urls.remove(activity.currentIndex);

            // The name is stored without directory or extension, for example /a/b/123.jpg becomes
            // 123. position drops by one to match the smaller count.
            activity.paths.add(delPath);
            activity.position -= 1;
            // Pages are cleared before the adapter gets the shorter list, and notifyDataSetChanged
            // then rebuilds them.
            activity.pager.removeAllViews();
            activity.photoViews.remove(activity.currentIndex);
            activity.adapter.setViews(activity.photoViews);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
