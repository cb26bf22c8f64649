package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * The Cancel button of the other-device login dialog; it only closes that dialog.
 */
class OtherDeviceLoginDismissListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final OtherDeviceLoginRunnable owner;

    OtherDeviceLoginDismissListener(OtherDeviceLoginRunnable owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
