/*
 * OK button of the report-agree dialog: dismisses the activity's current dialog, then calls
 * postAgreeRoom with the room's id.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ReportAgreeOkListener implements View.OnClickListener {
    final ReportAgreeClickListener owner;

    ReportAgreeOkListener(ReportAgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
        owner.activity.postAgreeRoom(owner.activity.roomId);
    }
}
