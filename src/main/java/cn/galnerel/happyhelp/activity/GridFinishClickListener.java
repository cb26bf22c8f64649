/*
 * Closes the image grid without setting a result, so the caller gets the default canceled result.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class GridFinishClickListener implements View.OnClickListener {
    GridFinishClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }

    final ImageGridActivity activity;
}
