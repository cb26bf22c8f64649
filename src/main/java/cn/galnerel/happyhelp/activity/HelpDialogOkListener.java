/*
 * OK button of the help confirmation dialog: calls postRoomFullUser for the activity's room with
 * the argument "2", then dismisses the dialog given at construction.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class HelpDialogOkListener implements View.OnClickListener {
    final HelpDialogClickListener owner;
    private final CustomDialog dialog;
    HelpDialogOkListener(HelpDialogClickListener helpDialogClickListener, CustomDialog dialog) {
        owner = helpDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.postRoomFullUser(owner.activity.roomId, "2");
        dialog.dismiss();
    }
}
