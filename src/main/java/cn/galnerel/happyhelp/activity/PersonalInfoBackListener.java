/*
 * Closes the personal info screen without setting a result, so the caller receives the default
 * RESULT_CANCELED.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class PersonalInfoBackListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoBackListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
