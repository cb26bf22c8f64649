package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Sends the follow request using the roomId and hhpid fields as they are when tapped.
 */
class PersonalInfoActionClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoActionClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attention(activity.roomId, activity.hhpid);
    }
}
