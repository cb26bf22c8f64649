package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Closes the BidActivity when its view is clicked.
 */
class FinishClickListener3 implements View.OnClickListener {
    FinishClickListener3(BidActivity paramBidActivity) {
        this.activity = paramBidActivity;
    }

    public void onClick(View paramView) {
        activity.finish();
    }

    final BidActivity activity;
}
