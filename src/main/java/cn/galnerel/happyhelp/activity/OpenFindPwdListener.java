/*
 * Opens FindPwdFirstActivity and finishes LoginActivity on click, so pressing back on the new
 * screen does not return to the login screen.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class OpenFindPwdListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    OpenFindPwdListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, FindPwdFirstActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
