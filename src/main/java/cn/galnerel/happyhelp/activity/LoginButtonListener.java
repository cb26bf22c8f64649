/*
 * Forwards each click to LoginActivity.toggleWeiboLogin; this listener keeps no state of its own.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class LoginButtonListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleWeiboLogin();
    }
}
