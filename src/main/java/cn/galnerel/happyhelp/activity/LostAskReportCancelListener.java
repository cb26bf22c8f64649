/*
 * Cancel button of the report confirmation dialog. It only dismisses the dialog, so nothing is
 * reported.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class LostAskReportCancelListener implements View.OnClickListener {
    final LostAskItemActionListener owner;
    private final CustomDialog dialog;

    LostAskReportCancelListener(final LostAskItemActionListener owner, final CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
