/*
 * Calls RoomSettingActivity.submitSettings when the submit button is tapped.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RoomSettingSubmitListener implements View.OnClickListener {
    final RoomSettingActivity activity;

    RoomSettingSubmitListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitSettings();
    }
}
