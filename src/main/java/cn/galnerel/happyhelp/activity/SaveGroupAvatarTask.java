/*
 * Runnable that saves the given bitmap as "groupAvatar.jpg" in MediaCache's image cache directory.
 * It stores the path that saveBitmap returns in CreateGroupActivity.avatarPath. Every run targets
 * the same file name.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.util.MediaCache;

class SaveGroupAvatarTask implements Runnable {

    SaveGroupAvatarTask(final CreateGroupActivity createGroupActivity,
                        Bitmap bitmap) {
        super();
        activity = createGroupActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.avatarPath = MediaCache.saveBitmap(MediaCache.imagesCacheDir,
                "groupAvatar.jpg", bitmap);
    }

    final CreateGroupActivity activity;
    /**
     * The bitmap is held from construction until run writes it out.
     */
    private final Bitmap bitmap;
}
