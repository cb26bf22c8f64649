/*
 * Click handler for the cancel button of FindPwdFirstActivity's dialog; it only dismisses the
 * shared dialog and requests nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final FindPwdFirstActivity activity;

    DialogCancelClickListener(FindPwdFirstActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
