/*
 * Writes a picked bitmap into the image cache, frees the bitmap, stores the resulting path on the
 * activity by file name, then sends message 1 to presenter.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.util.MediaCache;

class AvatarSaveTask implements Runnable {
    final PersonalCenterActivity activity;
    private final String fileName;
    private final Bitmap bitmap;

    AvatarSaveTask(PersonalCenterActivity activity, String fileName, Bitmap bitmap) {
        this.activity = activity;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String imagePath = MediaCache.saveBitmap(MediaCache.imagesCacheDir, fileName, bitmap);
        // Recycling happens only after saveBitmap returns, because a recycled bitmap can no longer
        // be written out.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // A file name other than these two stores no path, yet the message below is still sent.
        if (fileName.equals("theme.jpg")) {
            activity.backImagePath = imagePath;
        } else if (fileName.equals("avatar.jpg")) {
            activity.headImagePath = imagePath;
        }
        activity.presenter.sendEmptyMessage(1);
    }
}
