/*
 * Opens the question input screen from the remind page for a logged-in user, tagged with
 * moduleType help and pageType remindActivity, and shows the login or register dialog to anyone
 * else.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class RemindAskClickListener implements View.OnClickListener {
    final RemindActivity activity;

    RemindAskClickListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if( this.activity.settings.isLoggedIn()) {
            // The intent names the activity as its source but is started through the activity's
            // context field.
            Intent intent = new Intent( this.activity, InputQuestionActivity.class);
            intent.putExtra("moduleType", "help");
            intent.putExtra("pageType", "remindActivity");
            this.activity.context.startActivity(intent);
        } else {
            new CustomDialog( this.activity.context).showLoginRegisterDialog();
        }
    }
}
