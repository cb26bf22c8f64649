package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * Closes the dialog, then dispatches a notification with the first three arguments null and the
 * stored target and reason.
 */
class SendClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final String reason;
    final ConnectionService service;
    private final String targetId;

    SendClickListener(ConnectionService service, CustomDialog dialog, String targetId, String reason) {
        this.service = service;
        this.dialog = dialog;
        this.targetId = targetId;
        this.reason = reason;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.service.dispatchNotification(null, null, null, this.targetId, this.reason);
    }
}
