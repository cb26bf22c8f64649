/*
 * Back-button handler for SettingPwdActivity that only finishes the activity, returning to
 * whatever screen launched it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class SettingPwdBackClickListener implements View.OnClickListener {
    final SettingPwdActivity activity;

    SettingPwdBackClickListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
