/*
 * Starts a recording on long press; a new RecordDialog is given to the activity's dataManager
 * before startRecord, so the dialog is in place while recording runs.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.RecordDialog;

class RecordLongClickListener2 implements android.view.View.OnLongClickListener {
    final InputQuestionActivity activity;

    RecordLongClickListener2(InputQuestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        RecordDialog recordDialog = new RecordDialog(activity.context);
        activity.dataManager.setRecordDialog(recordDialog);
        activity.dataManager.startRecord(true, false);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
