/*
 * Hides LoginActivity's guide overlay on click, saves a setting so it is not shown again, and
 * frees the guide image.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CaptchaDismissListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    CaptchaDismissListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.guideLayout.setVisibility(android.view.View.GONE);
        activity.settings.setShowLoginGuide(false);
        // The bitmap is recycled once and the field nulled, so a second click finds null and skips
        // the recycle.
        if (activity.guideBitmap != null && !activity.guideBitmap.isRecycled()) {
            activity.guideBitmap.recycle();
            activity.guideBitmap = null;
        }
    }
}
