/*
 * Dismisses the guide overlay on the solve-pro screen by hiding its layout, clearing the stored
 * guide flag in settings and releasing the guide bitmap.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ClearImageClickListener implements View.OnClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    ClearImageClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onClick(View v) {
        solveProInfoActivity.guideLayout.setVisibility(View.GONE);
        solveProInfoActivity.settings.setMajorRoomGuide(false);
        // The null and isRecycled checks make a second click harmless, and nulling the field
        // afterwards makes the next check fail straight away.
        if (null != solveProInfoActivity.guideBitmap && !solveProInfoActivity.guideBitmap.isRecycled()) {
            solveProInfoActivity.guideBitmap.recycle();
            solveProInfoActivity.guideBitmap = null;
        }
    }
}
