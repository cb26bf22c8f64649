/*
 * Background job that saves a bitmap named "theme.jpg" to the image cache, records the saved path
 * in the activity's localImagePath, recycles the bitmap and posts a type-21 envelope with arg1 1
 * to MajorRoomActivity.messageHandler. Any other file name does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.os.Message;

import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.util.MediaCache;

class ThemeImageUpdater implements Runnable
{
    final MajorRoomActivity activity;
    private final String fileName;
    private final Bitmap bitmap;

    ThemeImageUpdater(MajorRoomActivity majorRoomActivity, String name, Bitmap image)
    {
        this.activity = majorRoomActivity;
        this.fileName = name;
        this.bitmap = image;
    }

    public void run()
    {
        if ("theme.jpg".equals(this.fileName))
        {
            this.activity.localImagePath = MediaCache.saveImageFile(MediaCache.imagesCacheDir, this.fileName, this.bitmap);

            if (!this.bitmap.isRecycled())
                this.bitmap.recycle();

            MessageEnvelope envelope = new MessageEnvelope(21);
            envelope.setArg1(1);

            // When messageHandler is null no notice is sent, though the file is still saved and
            // the path recorded.
            if (MajorRoomActivity.messageHandler != null)
            {
                Message message = MajorRoomActivity.messageHandler.obtainMessage();
                message.obj = envelope;
                MajorRoomActivity.messageHandler.sendMessage(message);
            }
        }
    }
}
