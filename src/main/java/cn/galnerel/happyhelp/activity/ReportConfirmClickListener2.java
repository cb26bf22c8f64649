/*
 * Confirm button of the remind report dialog. It dismisses the dialog, then reports the row at the
 * stored position through NetRequests.reportRoom.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportConfirmClickListener2 implements View.OnClickListener {
    private final CustomDialog dialog;
    private final int position;
    final RemindItemActionListener actionListener;

    ReportConfirmClickListener2(RemindItemActionListener remindItemActionListener, CustomDialog dialog, int position) {
        this.actionListener = remindItemActionListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // position minus one maps the list row to its commonList element, as in
        // RemindItemActionListener. The adapter is passed to reportRoom along with the bean.
        NetRequests.reportRoom(actionListener.activity.context, actionListener.activity.commonList.get(this.position - 1), actionListener.activity.remindAdapter);
    }
}
