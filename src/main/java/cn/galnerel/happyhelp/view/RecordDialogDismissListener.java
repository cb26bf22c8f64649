/*
 * Cancel handler for the record confirm dialog; it only dismisses confirmDialog on the
 * SingleRecordView reached through the long-click listener.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class RecordDialogDismissListener implements android.view.View.OnClickListener {

    final RecordLongClickListener parent;

    RecordDialogDismissListener(RecordLongClickListener recordItemLongClickListener) {
        parent = recordItemLongClickListener;
    }

    @Override
    public void onClick(View view) {
        parent.view.confirmDialog.dismiss();
    }
}
