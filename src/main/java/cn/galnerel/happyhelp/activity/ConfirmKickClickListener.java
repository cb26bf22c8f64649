package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 踢人，点击确定
 */
class ConfirmKickClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    ConfirmKickClickListener(CommonRoomActivity roomActivity,CustomDialog customDialog){
        activity =roomActivity;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    /**
     * Same call as SecondConfirmKickClickListener: closes the room (hh_two asks for it). The dialog
     * is passed to postCloseRoom and not dismissed here.
     */
    @Override
    public void onClick(View v) {
        activity.postCloseRoom(activity.roomId, dialog, 1);
    }
}
