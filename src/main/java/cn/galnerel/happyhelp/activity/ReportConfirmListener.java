/*
 * Confirm button of the report dialog. It closes the dialog and then reports the list item at the
 * chosen row, passing along the activity's adapter.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportConfirmListener implements View.OnClickListener {
    final ResultActionListener owner;
    private final CustomDialog dialog;
    private final int position;

    ReportConfirmListener(ResultActionListener owner, CustomDialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Row positions run one ahead of list indexes, so row 1 maps to loserList index 0.
        NetRequests.reportRoom(owner.activity.context,
                owner.activity.loserList.get(position - 1),
                owner.activity.loserAdapter);
    }
}
