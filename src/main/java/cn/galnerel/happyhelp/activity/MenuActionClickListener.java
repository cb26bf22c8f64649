/*
 * Click handler that calls NetworkUtil.openCamera for the activity, then hides the record view if
 * it is showing. A null recordView is skipped rather than dismissed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class MenuActionClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;

    MenuActionClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NetworkUtil.openCamera(this.activity);
        if (!(this.activity.recordView == null || !this.activity.recordView.isShowing())) {
            this.activity.recordView.dismiss();
        }
    }
}
