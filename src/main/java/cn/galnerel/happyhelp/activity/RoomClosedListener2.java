/*
 * Reacts to messages of type 37, subtype 1, whose data is a room id. If that id matches the saved
 * primary room, its id and extra are cleared in settings; otherwise a matching secondary room is
 * cleared instead. Whenever the id also equals the open room's id, MajorRoomActivity finishes.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

/**
 * 接收系统消息（关闭房间通知）
 */
class RoomClosedListener2 implements MessageCallback
{
    final MajorRoomActivity activity;

    RoomClosedListener2(MajorRoomActivity majorRoomActivity)
    {
        this.activity = majorRoomActivity;
    }

    public void onMessage(int msgType, int subType, Object data)
    {
        if (msgType == 37)
        {
            String str = data.toString();
            switch (subType)
            {
                case 1:
                    // The else-if clears at most one slot, checking the primary slot first.
                    if (str.equals(this.activity.settings.getPrimaryRoomId()))
                    {
                        this.activity.settings.setPrimaryRoomId("");
                        this.activity.settings.setPrimaryRoomExtra("");
                    }
                    else if (str.equals(this.activity.settings.getSecondaryRoomId()))
                    {
                        this.activity.settings.setSecondaryRoomId("");
                        this.activity.settings.setSecondaryRoomExtra("");
                    }

                    if (this.activity.roomBean.getRoomid().equals(str))
                        this.activity.finish();

                    break;
            }
        }
    }
}
