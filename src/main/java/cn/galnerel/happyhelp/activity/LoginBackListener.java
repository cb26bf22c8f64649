/*
 * Closes LoginActivity on click, with no result set and no other screen started.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class LoginBackListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
