/*
 * Starts the camera from the photo action sheet, then dismisses the sheet only when it exists and
 * is still showing, so a missing or already hidden sheet is skipped.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class PersonalCenterDialogCloseListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterDialogCloseListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkUtil.startCamera(activity);
        if (activity.actionSheet != null && activity.actionSheet.isShowing()) {
            activity.actionSheet.dismiss();
        }
    }
}
