/*
 * Closes the news box with RESULT_OK; setResult comes before finish so the result reaches the
 * calling screen.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class NewsBoxBackListener implements View.OnClickListener {
    final NewsBoxActivity activity;

    NewsBoxBackListener(NewsBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
