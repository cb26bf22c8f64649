/*
 * On a message of type 21 with subtype 1, resets MediaCache counters, clears the activity's
 * isThemeUpload flag and calls updateRoomProfile with the locally saved theme image path.
 * ThemeImageUpdater builds an envelope with these same values 21 and 1 after saving that file.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.MediaCache;

/**
 * 主题图片保存完成后接收消息
 */
class RoomReconnectListener implements MessageCallback
{
    final MajorRoomActivity activity;

    RoomReconnectListener(MajorRoomActivity majorRoomActivity)
    {
        this.activity = majorRoomActivity;
    }

    public void onMessage(int msgType, int subType, Object data)
    {
        if ((msgType == 21) && (subType == 1))
        {
            MediaCache.resetCounters();
            this.activity.isThemeUpload = false;
            this.activity.updateRoomProfile(null, "", this.activity.localImagePath, false, false);
        }
    }
}
