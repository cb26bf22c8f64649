/*
 * Confirm handler for the record dialog: it closes confirmDialog, then passes this record's
 * voicePath and voiceName to SingleRecordView.collectVoice.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class RecordDeleteClickListener implements android.view.View.OnClickListener {

    final RecordLongClickListener parent;
    private final String voicePath;
    private final String voiceName;

    RecordDeleteClickListener(RecordLongClickListener recordItemLongClickListener, String path, String name) {
        parent = recordItemLongClickListener;
        voicePath = path;
        voiceName = name;
    }

    @Override
    public void onClick(View view) {
        parent.view.confirmDialog.dismiss();
        parent.view.collectVoice(voicePath, voiceName);
    }

}
