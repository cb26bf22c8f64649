package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Closes the ImageGridActivity when clicked.
 */
class GridFinishClickListener implements View.OnClickListener {
    GridFinishClickListener(ImageGridActivity paramImageGridActivity) {
        this.activity = paramImageGridActivity;
    }

    public void onClick(View paramView) {
        this.activity.finish();
    }

    final ImageGridActivity activity;
}
