/*
 * Finishes InviteJoinActivity on click without setting a result, closing the invite screen.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class InviteJoinCloseListener implements android.view.View.OnClickListener {
    final InviteJoinActivity activity;

    InviteJoinCloseListener(InviteJoinActivity inviteJoinActivity) {
        super();
        activity = inviteJoinActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
