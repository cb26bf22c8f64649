package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * The input text is read after dismiss. It is pushed with targetId before the notification is
 * dispatched with reason.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final String reason;
    private final String targetId;
    final ConnectionService service;

    ConfirmClickListener(ConnectionService service, CustomDialog dialog, String targetId, String reason) {
        this.service = service;
        this.dialog = dialog;
        this.targetId = targetId;
        this.reason = reason;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.service.pushToServer(this.dialog.getInputText(), this.targetId);
        this.service.dispatchNotification(null, null, null, this.reason, "");
    }
}
