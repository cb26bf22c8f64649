/*
 * Finishes the image grid with RESULT_OK, so the screen that started it for a result sees a
 * successful return.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class GridDoneClickListener implements View.OnClickListener {
    GridDoneClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    final ImageGridActivity activity;
}
