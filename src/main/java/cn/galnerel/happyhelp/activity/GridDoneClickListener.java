package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

/**
 * Sets RESULT_OK (-1), then closes the grid.
 */
class GridDoneClickListener implements View.OnClickListener {
    GridDoneClickListener(ImageGridActivity paramImageGridActivity) {
        this.activity = paramImageGridActivity;
    }

    public void onClick(View paramView) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    final ImageGridActivity activity;
}
