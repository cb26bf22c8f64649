/*
 * Long-press handler that starts a voice recording. Each press makes a new RecordDialog, hands it
 * to the fragment's dataManager, and starts recording with the flags true and false.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.RecordDialog;

class AskNearLongClickListener implements View.OnLongClickListener {

    final AskNearFragment fragment;

    AskNearLongClickListener(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        RecordDialog recordDialog = new RecordDialog(this.fragment.context);
        this.fragment.dataManager.setRecordDialog(recordDialog);
        this.fragment.dataManager.startRecord(true, false);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
