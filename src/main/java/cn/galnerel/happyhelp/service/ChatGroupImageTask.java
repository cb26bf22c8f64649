package cn.galnerel.happyhelp.service;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Saves the bitmap to the image cache, then sends the group message with the saved file path as
 * its content.
 */
class ChatGroupImageTask implements Runnable {
    private final Bitmap bitmap;
    private final ChatGroupMessage message;
    private final String text;
    final ConnectionService service;

    ChatGroupImageTask(ConnectionService service, String str, Bitmap bitmap, ChatGroupMessage msg) {
        this.service = service;
        this.text = str;
        this.bitmap = bitmap;
        this.message = msg;
    }

    public void run() {
        // The bitmap is written before it is recycled, since a recycled bitmap can no longer be
        // read.
        String imgFile = MediaCache.saveBitmapToDir(MediaCache.imagesCacheDir, this.text, this.bitmap);
        if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.message.setMsgContent(imgFile);
        // Sent only after the content has been replaced by the saved path.
        this.service.copyGroupMessage(this.message);
    }
}
