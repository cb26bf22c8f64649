/*
 * Closes the clear-chat dialog without deleting anything, as the cancel side of the confirm
 * listener; only the dialog is touched, not the activity's list.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * Dismisses the clear-chat dialog.
 */
class DismissDialogClickListener6 implements OnClickListener {

    final PrivateChatListActivity activity;
    private final CustomDialog dialog;

    DismissDialogClickListener6(PrivateChatListActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
