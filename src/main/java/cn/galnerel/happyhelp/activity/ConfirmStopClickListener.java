/*
 * Confirm button of the dialog that FindLoserClickListener builds. It closes that dialog, then
 * reaches the room activity through the parent listener and asks it to send postRoomFullUser with
 * the value "2" for the current room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 点击弹出框确定
 */
class ConfirmStopClickListener implements View.OnClickListener {
    final FindLoserClickListener parent ;
    ConfirmStopClickListener(FindLoserClickListener findLoserClickListener,CustomDialog customDialog){
        parent =findLoserClickListener;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.postRoomFullUser(parent.activity.roomId, "2");
    }
}
