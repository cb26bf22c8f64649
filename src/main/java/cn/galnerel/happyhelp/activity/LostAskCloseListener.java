/*
 * Dismisses LostAskActivity's guide overlay, records in settings that it should not be shown
 * again, and releases the guide bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class LostAskCloseListener implements android.view.View.OnClickListener {
    final LostAskActivity activity;

    LostAskCloseListener(LostAskActivity lostAskActivity) {
        super();
        activity = lostAskActivity;
    }

    @Override
    public void onClick(View view) {
        activity.guideLayout.setVisibility(android.view.View.GONE);
        activity.settings.setShowLostAskGuide(false);
        // Recycling happens at most once; the field is nulled afterwards, so a repeated click
        // skips the freed bitmap.
        if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
            activity.guideBitmap.recycle();
            activity.guideBitmap = null;
        }
    }
}
