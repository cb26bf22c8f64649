/*
 * Click handler that sends postUserInRoom with the value "2" for the current room. It hands over
 * the dialog it was built with instead of dismissing it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RoomStatusClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    RoomStatusClickListener(CommonRoomActivity roomActivity,CustomDialog customDialog){
        activity =roomActivity;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        activity.postUserInRoom(activity.roomId, "2", dialog);
    }
}
