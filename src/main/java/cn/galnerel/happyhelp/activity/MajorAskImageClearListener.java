/*
 * Dismisses the first-use guide overlay, turns the guide flag off in settings and frees the guide
 * image.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class MajorAskImageClearListener implements View.OnClickListener {
    final MajorAskActivity activity;

    MajorAskImageClearListener(final MajorAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideLayout.setVisibility(View.GONE);
        activity.settings.setMajorAskGuide(false);
        // The guide bitmap is recycled at most once and its reference is then cleared. This frees
        // its pixel memory and stops later code from using a recycled bitmap.
        if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
            activity.guideBitmap.recycle();
            activity.guideBitmap = null;
        }
    }
}
