/*
 * Cancel button of the report-agree dialog: dismisses whatever dialog the room activity's shared
 * field holds when clicked.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ReportAgreeCancelListener implements View.OnClickListener {
    final ReportAgreeClickListener owner;

    ReportAgreeCancelListener(ReportAgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }

}
