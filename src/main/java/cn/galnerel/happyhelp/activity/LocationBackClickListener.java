/*
 * Finishes ShowLocationActivity when its back control is clicked, returning to the screen that
 * started it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class LocationBackClickListener implements View.OnClickListener {
    final ShowLocationActivity locationActivity;

    LocationBackClickListener(ShowLocationActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public void onClick(View v) {
        locationActivity.finish();
    }
}
