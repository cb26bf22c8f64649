/*
 * Confirms a near-ask report: dismisses the dialog, then passes the activity context, the item at
 * position minus one and the activity's adapter to NetRequests.reportRoom.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 确认按钮事件
 */
class ReportConfirmListener2 implements View.OnClickListener {
    final NearAskItemActionListener outer;
    private final CustomDialog dialog;
    private final int position;

    ReportConfirmListener2(NearAskItemActionListener outer, CustomDialog dialog, int position) {
        this.outer = outer;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // outer.outer is the NearAskActivity behind the item action listener.
        NetRequests.reportRoom(this.outer.outer.context, this.outer.outer.nearAskItems.get(position-1), this.outer.outer.adapter);
    }
}
