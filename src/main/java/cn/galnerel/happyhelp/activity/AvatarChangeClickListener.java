/*
 * Opens the shared photo action sheet for the avatar after checking for external storage; setting
 * pickingAvatar true is what tells this apart from BackgroundChangeClickListener, which opens the
 * same sheet with the flag false.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.ToastHelper;

class AvatarChangeClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    AvatarChangeClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MediaCache.hasStorage()) {
            ToastHelper.showNoSdCard(activity.context);
        } else {
            activity.pickingAvatar = true;
            activity.actionSheet.setTitleText("更换头像");
            activity.actionSheet.show();
        }
    }
}
