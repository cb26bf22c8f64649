/*
 * Left button of the thank dialog reached from the satisfaction flow. It closes that dialog and
 * calls postAddSystemComment for the room, passing along the already dismissed satisfaction dialog
 * as nextDialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class SatisfactionThankConfirmListener implements View.OnClickListener {
    final SatisfactionNoListener owner;
    private final CustomDialog dialog;
    private final CustomDialog nextDialog;

    SatisfactionThankConfirmListener(SatisfactionNoListener satisfactionNoListener, CustomDialog dialog, CustomDialog nextDialog) {

        owner = satisfactionNoListener;
        this.dialog = dialog;
        this.nextDialog = nextDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.owner.activity.postAddSystemComment(owner.owner.activity.roomId, nextDialog);
    }
}
