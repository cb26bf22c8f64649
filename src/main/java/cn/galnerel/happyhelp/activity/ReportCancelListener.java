/*
 * Dismisses the report confirmation dialog opened by NearAskItemActionListener.reportClickListener
 * and does nothing else, so no report is made.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 取消按钮事件
 */
class ReportCancelListener implements View.OnClickListener {
    final NearAskItemActionListener outer;
    private final CustomDialog dialog;

    ReportCancelListener(NearAskItemActionListener outer, CustomDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
