/*
 * Sets the room's people count to 1 and has RoomSettingActivity update the people buttons to match
 * that choice.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RoomPeopleOneClickListener implements View.OnClickListener {
    final RoomSettingActivity activity;

    RoomPeopleOneClickListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.people = 1;
        this.activity.updatePeopleButtons(1);
    }
}
