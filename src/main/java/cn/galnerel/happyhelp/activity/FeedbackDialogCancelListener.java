/*
 * Cancel button of the feedback confirmation dialog: dismisses the dialog the room activity
 * currently holds in its shared field.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class FeedbackDialogCancelListener implements View.OnClickListener {
    final FeedbackDialogClickListener owner;

    FeedbackDialogCancelListener(FeedbackDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }

}
