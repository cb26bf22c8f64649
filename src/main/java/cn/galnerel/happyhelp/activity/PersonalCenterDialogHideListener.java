/*
 * Starts the album picker from the photo action sheet, then dismisses the sheet only when it
 * exists and is still showing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class PersonalCenterDialogHideListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterDialogHideListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkUtil.startAlbum(activity);
        if (activity.actionSheet != null && activity.actionSheet.isShowing()) {
            activity.actionSheet.dismiss();
        }
    }
}
