/*
 * Opens the shared photo action sheet for the profile background after checking for external
 * storage, setting pickingAvatar false so the pick is told apart from an avatar change started by
 * AvatarChangeClickListener.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.ToastHelper;

class BackgroundChangeClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    BackgroundChangeClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MediaCache.hasStorage()) {
            ToastHelper.showNoSdCard(activity.context);
        } else {
            activity.pickingAvatar = false;
            activity.actionSheet.setTitleText("更换背景");
            activity.actionSheet.show();
        }
    }

}
