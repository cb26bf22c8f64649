/*
 * A long press starts a voice recording: a new RecordDialog is given to the activity's dataManager
 * before startRecord. Returning false reports the long press as not consumed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.RecordDialog;

class RecordLongClickListener implements View.OnLongClickListener {
    final SelfThankActivity activity;

    RecordLongClickListener(SelfThankActivity selfThankActivity) {
        activity = selfThankActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        RecordDialog recordDialog = new RecordDialog(activity.context);
        activity.dataManager.setRecordDialog(recordDialog);
        activity.dataManager.startRecord(true, false);
        return false;
    }
}
