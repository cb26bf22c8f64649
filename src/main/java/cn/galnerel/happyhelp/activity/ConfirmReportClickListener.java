/*
 * Confirms a report from the dialog built in ProDelButtonListener: it closes the dialog, then
 * submits a report for the item at the list position captured when the dialog was created.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ConfirmReportClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final int position;
    final ProDelButtonListener parentListener;

    ConfirmReportClickListener(ProDelButtonListener parentListener, CustomDialog dialog, int position) {
        this.parentListener = parentListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) { // 点击确定按钮，隐藏对话框并提交举报
        dialog.dismiss();
        // position is one ahead of solveList, so a click on row 1 reports solveList.get(0); the
        // adapter goes along with the item.
        NetRequests.reportRoom(parentListener.solveProInfoActivity.context,
                parentListener.solveProInfoActivity.solveList.get(position - 1),
                parentListener.solveProInfoActivity.adapter);
    }
}
