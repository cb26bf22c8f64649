/*
 * Click handler that closes the CustomDialog passed to its constructor and does nothing else,
 * which suits a cancel-style button on a dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DialogDismissClickListener2 implements View.OnClickListener {
    final MajorQuizRoomActivity activity;
    private final CustomDialog dialog;

    DialogDismissClickListener2(MajorQuizRoomActivity majorQuizRoomActivity, CustomDialog customDialog) {
        this.activity = majorQuizRoomActivity;
        this.dialog = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
