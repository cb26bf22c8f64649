/*
 * Refresh button: each click asks the room activity to send postChangeResolve for the current room
 * id.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 刷新
 */
class RoomRefreshClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    RoomRefreshClickListener(CommonRoomActivity roomActivity){
        activity =roomActivity;
    }
    @Override
    public void onClick(View v) {
        activity.postChangeResolve(activity.roomId);
    }
}
