package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Closes the thank screen without sending anything.
 */
class LeftClickListener implements View.OnClickListener {
    final SelfThankActivity activity;

    LeftClickListener(SelfThankActivity selfThankActivity) {
        activity = selfThankActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
