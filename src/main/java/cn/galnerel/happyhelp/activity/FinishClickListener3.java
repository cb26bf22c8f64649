/*
 * Closes the bid screen when its bound view is clicked.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    FinishClickListener3(BidActivity bidActivity) {
        this.activity = bidActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final BidActivity activity;
}
