package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * The constructor's targetId is kept in reason and sent as the fourth argument, with an empty
 * fifth.
 */
class ReportClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final String reason;
    final ConnectionService service;

    ReportClickListener(ConnectionService service, CustomDialog dialog, String targetId) {
        this.service = service;
        this.dialog = dialog;
        this.reason = targetId;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.service.dispatchNotification(null, null, null, this.reason, "");
    }
}
