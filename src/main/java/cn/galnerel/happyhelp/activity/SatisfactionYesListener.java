/*
 * Left (hh_unsolved) button of the satisfaction dialog. It does not dismiss the dialog itself;
 * instead it passes the dialog to postNotResolve for the room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class SatisfactionYesListener implements View.OnClickListener {
    final SatisfactionDialogClickListener owner;
    private final CustomDialog dialog2;
    SatisfactionYesListener(SatisfactionDialogClickListener satisfactionDialogClickListener, CustomDialog dialog2) {
        owner = satisfactionDialogClickListener;
        this.dialog2 = dialog2;
    }

    @Override
    public void onClick(View v) {
        owner.activity.postNotResolve(owner.activity.roomId, dialog2);
    }
}
