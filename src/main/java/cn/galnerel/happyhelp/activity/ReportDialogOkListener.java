/*
 * OK button of the report dialog: reads the typed reason and, only when it is non-empty, dismisses
 * the dialog and posts the report.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

class ReportDialogOkListener implements View.OnClickListener {
    final ReportDialogClickListener owner;

    ReportDialogOkListener(ReportDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String reportReason = owner.activity.dialog.getInputText();
        // A null or empty reason leaves the dialog open and sends nothing.
        if (!TextUtils.isEmpty(reportReason)) {
            owner.activity.dialog.dismiss();
            // The report uses commonRoom's id, not the activity's roomId field.
            owner.activity.postReport(owner.activity.commonRoom.getId(), reportReason);
        }
    }

}
