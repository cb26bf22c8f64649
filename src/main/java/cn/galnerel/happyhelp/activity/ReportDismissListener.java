/*
 * Cancel button of the report dialog. It only dismisses the dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ReportDismissListener implements View.OnClickListener {
    final ResultActionListener owner;
    private final CustomDialog dialog;

    ReportDismissListener(ResultActionListener owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
