/*
 * Dismisses the report-confirmation dialog built by ProDelButtonListener when its cancel button is
 * clicked, so no report is sent.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class CancelReportClickListener implements View.OnClickListener {
    /**
     * The same dialog instance whose left button this listener is attached to.
     */
    private final CustomDialog dialog;
    final ProDelButtonListener parentListener;

    CancelReportClickListener(ProDelButtonListener parentListener, CustomDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) { // 点击取消按钮,隐藏对话框
        dialog.dismiss();
    }
}
