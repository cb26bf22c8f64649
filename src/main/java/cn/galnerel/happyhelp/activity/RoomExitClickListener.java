/*
 * Click handler that reaches the activity through a ThankClickListener. It asks the activity to
 * post a system message for the room id taken from myselfBean, passing the dialog along. The
 * dialog is not dismissed here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RoomExitClickListener implements View.OnClickListener {
    final ThankClickListener thankListener;
    private final CustomDialog dialog;

    RoomExitClickListener(ThankClickListener thankClickListener, CustomDialog customDialog) {
        this.thankListener = thankClickListener;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.thankListener.activity.postAddSystemMessage(this.thankListener.activity.myselfBean.getRoomid(), this.dialog);
    }
}
