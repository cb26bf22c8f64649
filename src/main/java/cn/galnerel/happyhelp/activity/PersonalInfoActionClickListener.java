package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Sends the room report using the roomId and hhpid fields as they are when tapped.
 */
class PersonalInfoActionClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoActionClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportRoom(activity.roomId, activity.hhpid);
    }
}
