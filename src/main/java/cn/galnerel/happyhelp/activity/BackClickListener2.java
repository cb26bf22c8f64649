/*
 * Click handler that finishes the FindPwdFirstActivity it was given, closing that screen on each
 * click.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final FindPwdFirstActivity activity;

    BackClickListener2(FindPwdFirstActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
