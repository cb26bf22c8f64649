/*
 * Cancel button of the help confirmation dialog. It dismisses the dialog instance given at
 * construction, not the activity's shared dialog field.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class HelpDialogCancelListener implements View.OnClickListener {
    final HelpDialogClickListener owner;
    private final CustomDialog dialog ;
    HelpDialogCancelListener(HelpDialogClickListener helpDialogClickListener, CustomDialog dialog) {
        owner = helpDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
