package cn.galnerel.happyhelp.service;

import android.graphics.Bitmap;

import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Saves the bitmap to the image cache, then sends the private message with the saved file path as
 * its content.
 */
class ChatPMImageTask implements Runnable {
    private final Bitmap bitmap;
    private final ChatPMMessage message;
    private final String text;
    final ConnectionService service;

    ChatPMImageTask(ConnectionService service, String str, Bitmap bitmap, ChatPMMessage msg) {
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
        this.service.copyPMMessage(this.message);
    }
}
