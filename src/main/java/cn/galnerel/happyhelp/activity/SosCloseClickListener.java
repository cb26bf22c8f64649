/*
 * Finishes SosPandectActivity on tap, so the user returns to the previous screen in the back
 * stack.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class SosCloseClickListener implements View.OnClickListener {
    final SosPandectActivity activity;

    SosCloseClickListener(SosPandectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
