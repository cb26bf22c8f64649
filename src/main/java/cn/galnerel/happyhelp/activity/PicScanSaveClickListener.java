package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Hands the edited picture lists back to the cache, deletes the files of the
 * removed pictures and closes the page.
 */
class PicScanSaveClickListener implements OnClickListener {

    final PicScanActivity activity;

    PicScanSaveClickListener(PicScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The edited lists go back to MediaCache so the caller sees the deletions; position
        // becomes the bitmap count.
        MediaCache.bitmaps = activity.bitmaps;
        MediaCache.paths = activity.urls;
        MediaCache.bitmapCount = activity.position;
        int size = activity.paths.size();
        for (int i = 0; i < size; i++) {
            // paths holds removed names without extension, as the delete button stores them;
            // ".jpg" forms the file name.
            MediaCache.deleteImageCache(activity.paths.get(i) + ".jpg");
        }
        activity.finish();
    }
}
