package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Hands the edited picture lists back to the cache, deletes the files of the
 * removed pictures and closes the page.
 */
class PicScanDoneClickListener implements OnClickListener {

    final PicScanActivity activity;

    PicScanDoneClickListener(PicScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The edited lists replace the cached ones; position becomes bitmapCount.
        MediaCache.bitmaps = activity.bitmaps;
        MediaCache.paths = activity.urls;
        MediaCache.bitmapCount = activity.position;
        int size = activity.paths.size();
        for (int i = 0; i < size; i++) {
            // Names in paths carry no extension, so ".jpg" is appended before deleting each
            // removed file.
            MediaCache.deleteImageCache(activity.paths.get(i) + ".jpg");
        }
        activity.finish();
    }
}
