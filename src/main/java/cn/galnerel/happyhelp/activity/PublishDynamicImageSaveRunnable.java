package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Saves the bitmap into the image cache under a timestamped name, recycles it,
 * queues the saved path and refreshes the picture adapter.
 */
class PublishDynamicImageSaveRunnable implements Runnable {

    final PublishDynamicActivity activity;
    private final Bitmap bitmap;

    PublishDynamicImageSaveRunnable(PublishDynamicActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The name is the current time in milliseconds plus ".jpg".
        activity.draftTag = MediaCache.saveBitmap(MediaCache.imagesCacheDir,
                System.currentTimeMillis() + ".jpg", bitmap);
        // The bitmap is recycled after saving and must not be used again.
        if (!bitmap.isRecycled()) bitmap.recycle();
        // The path is added before refresh so the adapter sees the new picture.
        MediaCache.paths.add(activity.draftTag);
        activity.pictureAdapter.refresh();
    }
}
