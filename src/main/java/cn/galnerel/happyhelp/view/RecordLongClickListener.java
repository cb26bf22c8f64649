/*
 * Opens the record confirm dialog on a long press and attaches fresh cancel and confirm handlers
 * bound to this record's path and name.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class RecordLongClickListener implements android.view.View.OnLongClickListener {

    final SingleRecordView view;
    private final String voicePath;
    private final String voiceName;

    RecordLongClickListener(SingleRecordView singleRecordView, String s, String s1) {
        view = singleRecordView;
        voicePath = s;
        voiceName = s1;
    }

    @Override
    public boolean onLongClick(View v) {
        view.confirmDialog.show();
        view.confirmDialog.setCancelClickListener(new RecordDialogDismissListener(this));
        view.confirmDialog.setConfirmClickListener(new RecordDeleteClickListener(this, voicePath, voiceName));
        // Returning false leaves the long press unconsumed for the view.
        return false;
    }
}
