/*
 * Confirm button for the report dialog. It dismisses the dialog, then calls NetRequests.reportRoom
 * with the partner at position - 1 and the list adapter, reaching both through the
 * ListItemActionListener's activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportConfirmClickListener implements View.OnClickListener {

    final ListItemActionListener listener;
    private final CustomDialog dialog;
    private final int position;

    ReportConfirmClickListener(ListItemActionListener listener, CustomDialog dialog, int position) {
        this.listener = listener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        NetRequests.reportRoom(listener.activity.context,
                listener.activity.partners.get(position - 1), listener.activity.adapter);
    }
}
