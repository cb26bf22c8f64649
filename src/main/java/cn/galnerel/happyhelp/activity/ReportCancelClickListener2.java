/*
 * Cancel button of the remind report confirmation dialog. It only dismisses the dialog and sends
 * no report.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ReportCancelClickListener2 implements View.OnClickListener {
    private final CustomDialog dialog;
    final RemindItemActionListener actionListener;

    ReportCancelClickListener2(RemindItemActionListener remindItemActionListener, CustomDialog dialog) {
        this.actionListener = remindItemActionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
