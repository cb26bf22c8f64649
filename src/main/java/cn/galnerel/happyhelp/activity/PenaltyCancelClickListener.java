/*
 * Cancel button of the double-penalty warning dialog built by PenaltyConfirmClickListener. It only
 * dismisses that dialog, so no admit-mistake request is posted.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class PenaltyCancelClickListener implements View.OnClickListener {
    final PenaltyConfirmClickListener confirmListener;
    private final CustomDialog dialog;

    PenaltyCancelClickListener(PenaltyConfirmClickListener penaltyConfirmClickListener, CustomDialog customDialog) {
        this.confirmListener = penaltyConfirmClickListener;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
