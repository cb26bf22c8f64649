/*
 * Starts Weibo SSO authorization on click through the activity's ssoHandler, with a new
 * SinaAuthListener2 each time to receive the outcome.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class SinaLoginClickListener2 implements android.view.View.OnClickListener {
    final LoginActivity activity;

    SinaLoginClickListener2(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.ssoHandler.authorize(new SinaAuthListener2(activity));
    }
}
