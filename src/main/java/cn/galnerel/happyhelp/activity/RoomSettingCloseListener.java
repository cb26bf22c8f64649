/*
 * Closes the room settings screen by finishing the activity, without sending any save request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RoomSettingCloseListener implements View.OnClickListener {
    final RoomSettingActivity activity;

    RoomSettingCloseListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
