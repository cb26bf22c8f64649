/*
 * Handles user-change messages of type 32 whose data is a map with "hhpid" and "roomid" keys. For
 * subtype 1 with a non-empty roomid, it scans roomBean's user list for an entry with that room id
 * and, on the first hit, removes hhpid from the avatar view and stores the returned list. If the
 * removed user was the chat partner the adapter is cleared, and a list left empty resets
 * peerRoomId.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;

import java.util.HashMap;

/**
 * 接收房间用户变动消息
 */
class RoomUserListListener implements MessageCallback
{
    final MajorRoomActivity activity;

    RoomUserListListener(MajorRoomActivity majorRoomActivity)
    {
        this.activity = majorRoomActivity;
    }

    public void onMessage(int msgType, int subType, Object data)
    {
        if (msgType == 32)
        {
            HashMap<String, String> dataMap = (HashMap)data;
            String hhpid = dataMap.get("hhpid");
            String roomId = dataMap.get("roomid");
            switch(subType)
            {
                case 1:
                    if (!TextUtils.isEmpty(roomId))
                    {
                        int i = this.activity.roomBean.getUserlist().size();

                        for (int j = 0; j < i; j++)
                        {
                            // Only the first matching entry matters; the break stops the scan
                            // after one removal.
                            if (!(this.activity.roomBean.getUserlist().get(j).getRoomid()).equals(roomId))
                                continue;
                            this.activity.userList = this.activity.avatarView.removeUser(hhpid);

                            if (hhpid.equals(this.activity.partnerHhpid))
                                this.activity.adapter.clearItems();

                            if (this.activity.userList.size() == 0)
                                this.activity.peerRoomId = "";

                            break;
                        }

                    }
                default:
                    break;
            }
        }
    }
}
