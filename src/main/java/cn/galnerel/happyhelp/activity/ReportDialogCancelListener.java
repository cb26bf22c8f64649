/*
 * Cancel button of the report dialog: dismisses the dialog the room activity's shared field holds
 * at click time.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ReportDialogCancelListener implements View.OnClickListener {
    final ReportDialogClickListener owner;

    ReportDialogCancelListener(ReportDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }

}
