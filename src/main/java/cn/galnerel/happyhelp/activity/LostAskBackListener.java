/*
 * Sets RESULT_OK and finishes LostAskActivity on click, so a caller that started it for a result
 * receives RESULT_OK.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class LostAskBackListener implements android.view.View.OnClickListener {
    final LostAskActivity activity;

    LostAskBackListener(LostAskActivity lostAskActivity) {
        super();
        activity = lostAskActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
