/*
 * A long press on the first major button shows the rebuild popup above it and records "1" in
 * cachedText for CreateMajorRoomCallback to read.
 */
package cn.galnerel.happyhelp.activity;

import android.view.Gravity;
import android.view.View;

class ShowPopupFirstLongClickListener implements View.OnLongClickListener {
    final SolveProInfoActivity activity;

    ShowPopupFirstLongClickListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        int[] location = new int[2];
        activity.majorBtn1.getLocationOnScreen(location);
        // Example: a 200 px wide button at (40, 900) with a popup height of 120 places the popup
        // at (90, 780).
        activity.rebuildPopup.showAtLocation(activity.majorBtn1, Gravity.NO_GRAVITY, location[0] + activity.majorBtn1.getWidth() / 4, location[1] - activity.rebuildPopup.getHeight());
        activity.cachedText = "1";
        return true;
    }
}
