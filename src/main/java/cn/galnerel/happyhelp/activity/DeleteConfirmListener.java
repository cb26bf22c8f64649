/*
 * Handles the confirm button of the delete dialog. It asks SelfItemActivity to delete the current
 * item, using the activity's type and auctionId fields, and then dismisses the dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DeleteConfirmListener implements android.view.View.OnClickListener {

    final DeleteItemClickListener outer;
    private final CustomDialog     dialog;

    DeleteConfirmListener(DeleteItemClickListener deleteItemClickListener, CustomDialog customDialog) {
        outer = deleteItemClickListener;
        dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        outer.activity.deleteItem(outer.activity.type, outer.activity.auctionId);
        dialog.dismiss();
    }
}
