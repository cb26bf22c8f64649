/*
 * Confirm button of the double-penalty dialog. It reaches the activity through the
 * PenaltyConfirmClickListener that built the dialog and asks it to post the admit-mistake request
 * for the current room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class PenaltyOkClickListener implements View.OnClickListener {
    final PenaltyConfirmClickListener confirmListener;
    private final CustomDialog dialog;

    PenaltyOkClickListener(PenaltyConfirmClickListener penaltyConfirmClickListener, CustomDialog customDialog) {
        this.confirmListener = penaltyConfirmClickListener;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The warning closes before the admit-mistake request is posted for activeRoomId.
        this.dialog.dismiss();
        // No result is checked here; what happens after the request is left to postAdmitMistake.
        this.confirmListener.activity.postAdmitMistake(this.confirmListener.activity.activeRoomId);
    }
}
