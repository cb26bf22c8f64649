/*
 * OK button of the punishment dialog: dismisses the activity's current dialog, then calls
 * postAdmitMistake with the room's id.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class PunishDialogOkListener implements View.OnClickListener {
    final PunishDialogClickListener owner;

    PunishDialogOkListener(PunishDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
        owner.activity.postAdmitMistake(owner.activity.roomId);
    }

}
