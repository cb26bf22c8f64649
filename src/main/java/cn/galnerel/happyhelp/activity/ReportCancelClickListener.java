/*
 * Cancel button for the report confirmation dialog built by ListItemActionListener; a click only
 * dismisses that dialog, and the listener field is not read here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ReportCancelClickListener implements View.OnClickListener {

    final ListItemActionListener listener;
    private final CustomDialog dialog;

    ReportCancelClickListener(ListItemActionListener listener, CustomDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
