package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Back returns RESULT_OK (-1) to the caller, then closes the screen.
 */
class LostAskBackListener implements android.view.View.OnClickListener {
    final LostAskActivity activity;

    LostAskBackListener(LostAskActivity lostaskactivity) {
        super();
        activity = lostaskactivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(-1);
        activity.finish();
    }
}
