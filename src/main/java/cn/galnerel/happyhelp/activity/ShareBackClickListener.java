/*
 * Back-button handler for ShareActivity that only finishes the activity, without sharing anything.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareBackClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
