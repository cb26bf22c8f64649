/*
 * A long press on the second major button shows the rebuild popup above it and records "2" in
 * cachedText for CreateMajorRoomCallback.
 */
package cn.galnerel.happyhelp.activity;

import android.view.Gravity;
import android.view.View;

class ShowPopupSecondLongClickListener implements View.OnLongClickListener {
    final SolveProInfoActivity activity;

    ShowPopupSecondLongClickListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        int[] location = new int[2];
        activity.majorBtn2.getLocationOnScreen(location);
        // The popup's x is offset by a quarter of the button width and its y is the button top
        // minus the popup height, e.g. 200 px at (40, 900) with height 120 gives (90, 780).
        activity.rebuildPopup.showAtLocation(activity.majorBtn2, Gravity.NO_GRAVITY, location[0] + activity.majorBtn2.getWidth() / 4, location[1] - activity.rebuildPopup.getHeight());
        activity.cachedText = "2";
        return true;
    }
}
