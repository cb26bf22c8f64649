package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * Closes only the dialog it was built with; the held service is not used here.
 */
class DismissDialogListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final ConnectionService service;

    DismissDialogListener(ConnectionService service, CustomDialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
