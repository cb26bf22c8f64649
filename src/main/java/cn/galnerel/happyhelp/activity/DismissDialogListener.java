/*
 * Handles the cancel button of the delete dialog by dismissing it, with no other effect; the outer
 * reference is kept but not read here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissDialogListener implements android.view.View.OnClickListener {

    final DeleteItemClickListener outer;
    private final CustomDialog     dialog;

    DismissDialogListener(DeleteItemClickListener deleteItemClickListener, CustomDialog customDialog) {
        outer = deleteItemClickListener;
        dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
