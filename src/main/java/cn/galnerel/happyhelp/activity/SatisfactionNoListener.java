/*
 * Runs from the satisfaction dialog's hh_resolved button. It closes that dialog and shows a thank
 * dialog with no message or input, with hh_auto_good on the left and hh_self_thank on the right.
 * The left listener also receives the closed satisfaction dialog and hands it to
 * postAddSystemComment. The right listener opens the self-thank screen.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class SatisfactionNoListener implements View.OnClickListener {
    final SatisfactionDialogClickListener owner;
    private final CustomDialog dialog2;

    SatisfactionNoListener(SatisfactionDialogClickListener satisfactionDialogClickListener, CustomDialog dialog2) {

        owner = satisfactionDialogClickListener;
        this.dialog2 = dialog2;
    }

    @Override
    public void onClick(View v) {
        dialog2.dismiss();
        CustomDialog dialogLayout = new CustomDialog(owner.activity.context);
        dialogLayout.setMessageVisible(false);
        dialogLayout.setInputVisible(false);
        dialogLayout.setLeftIcon(R.drawable.hh_auto_thank_icon);
        dialogLayout.setLeftText(R.string.hh_auto_good);
        dialogLayout.setRightIcon(R.drawable.hh_self_thank_icon);
        dialogLayout.setRightText(R.string.hh_self_thank);
        dialogLayout.show();
        dialogLayout.setLeftClickListener(new SatisfactionThankConfirmListener(this, dialogLayout, dialog2));
        dialogLayout.setRightClickListener(new SatisfactionSelfThankListener(this, dialogLayout));
    }
}
