/*
 * Left button of the thank dialog from ThankDialogClickListener. It closes that dialog and calls
 * postAddSystemComment for the room, handing over the earlier, already dismissed dialog as
 * nextDialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ThankDialogConfirmListener implements View.OnClickListener {
    final ThankDialogClickListener owner;
    private final CustomDialog dialog;
    private final CustomDialog nextDialog;

    ThankDialogConfirmListener(ThankDialogClickListener thankDialogClickListener, CustomDialog dialog, CustomDialog nextDialog) {
        owner = thankDialogClickListener;
        this.dialog = dialog;
        this.nextDialog = nextDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.postAddSystemComment(owner.activity.roomId, nextDialog);
    }
}
