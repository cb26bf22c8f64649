/*
 * Opens RegisterActivity and finishes LoginActivity on click, so pressing back on the registration
 * screen does not return to the login screen.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    OpenRegisterListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
