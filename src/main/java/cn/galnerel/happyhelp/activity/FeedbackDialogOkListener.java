/*
 * OK button of the feedback dialog: dismisses the activity's current dialog, then calls
 * postNotAdmitMistake with the room's id.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class FeedbackDialogOkListener implements View.OnClickListener {
    final FeedbackDialogClickListener owner;

    FeedbackDialogOkListener(FeedbackDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
        owner.activity.postNotAdmitMistake(owner.activity.roomId);
    }

}
