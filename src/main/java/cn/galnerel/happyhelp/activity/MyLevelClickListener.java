/*
 * Opens MyLevelActivity from the personal center on click, building the intent with the activity's
 * context field and starting it from the activity itself.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class MyLevelClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    MyLevelClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MyLevelActivity.class);
        activity.startActivity(intent);
    }
}
