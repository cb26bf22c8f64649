/*
 * Cancel button of the punishment confirmation dialog: dismisses the dialog currently stored in
 * the room activity's shared field.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class PunishDialogCancelListener implements View.OnClickListener {
    final PunishDialogClickListener owner;

    PunishDialogCancelListener(PunishDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }

}
