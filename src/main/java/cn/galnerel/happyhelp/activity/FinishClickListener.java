package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Closes the thank screen without sending anything.
 */
class FinishClickListener implements View.OnClickListener {
    final SelfThankActivity activity;

    FinishClickListener(SelfThankActivity selfthankactivity) {
        activity = selfthankactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
