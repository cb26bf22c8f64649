/*
 * Finishes the room activity when a pushed message reports a room closed. Only type 32 with
 * subtype 1 counts, and only when the message object's string form equals this room's id. Other
 * messages and a null object are ignored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

/**
 * 房间关闭通知
 */
class RoomCloseListener implements MessageCallback {
    final CommonRoomActivity activity ;
    RoomCloseListener(CommonRoomActivity roomActivity){
        activity =roomActivity;
    }
    @Override
    public void onMessage(int msgType, int msgSubType, Object obj) {
        switch (msgType) {
            case 32:
                if (msgSubType == 1) {
                    if (obj != null) {
                        String roomid = obj.toString();
                        if (activity.roomId
                                .equals(roomid)) {
                            activity.finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
