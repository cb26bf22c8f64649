/*
 * Click handler for the confirm button of FindPwdFirstActivity's dialog: it asks the activity to
 * request a verification code, then dismisses the shared dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final FindPwdFirstActivity activity;

    DialogConfirmClickListener(FindPwdFirstActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.requestVerifyCode();
        activity.dialog.dismiss();
    }
}
