/*
 * Click handler that asks the activity to post the exit-room request with both roomId and
 * activeRoomId. The dialog is handed over rather than closed here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RoomLeaveClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;
    private final CustomDialog dialog;

    RoomLeaveClickListener(MajorQuizRoomActivity majorQuizRoomActivity, CustomDialog customDialog) {
        this.activity = majorQuizRoomActivity;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.postExitRoom(this.activity.roomId, this.dialog, this.activity.activeRoomId);
    }
}
