/*
 * Sets the room's people count to 3 and has RoomSettingActivity update the people buttons to match
 * that choice.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RoomPeopleThreeClickListener implements View.OnClickListener {
    final RoomSettingActivity activity;

    RoomPeopleThreeClickListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.people = 3;
        this.activity.updatePeopleButtons(3);
    }
}
