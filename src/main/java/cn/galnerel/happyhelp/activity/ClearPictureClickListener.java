/*
 * Click handler that removes the guide picture: it hides the guide layout, records that no picture
 * is set, and frees the bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ClearPictureClickListener implements View.OnClickListener {
    final FindPartnerActivity activity;

    ClearPictureClickListener(FindPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideLayout.setVisibility(View.GONE);
        activity.settings.setHasPicture(false);
        // The isRecycled check stops a second recycle, and nulling the field afterwards makes
        // later null checks skip the freed bitmap.
        if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
            activity.guideBitmap.recycle();
            activity.guideBitmap = null;
        }
    }
}
