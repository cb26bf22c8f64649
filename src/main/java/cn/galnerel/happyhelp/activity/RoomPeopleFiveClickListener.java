/*
 * Sets the room's people count to 5 and has RoomSettingActivity update the people buttons to match
 * that choice.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RoomPeopleFiveClickListener implements View.OnClickListener {
    final RoomSettingActivity activity;

    RoomPeopleFiveClickListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.people = 5;
        this.activity.updatePeopleButtons(5);
    }
}
