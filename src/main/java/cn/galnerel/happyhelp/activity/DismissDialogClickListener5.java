/*
 * Starts the AppUtils camera-and-crop flow for CreateGroupActivity's group avatar. It then closes
 * the avatar picker dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.AppUtils;

class DismissDialogClickListener5
        implements android.view.View.OnClickListener {

    DismissDialogClickListener5(final CreateGroupActivity createGroupActivity) {
        super();
        activity = createGroupActivity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startCameraPicCrop(activity);
        // Dismissing after the launch, and only when the dialog exists and is showing, keeps this
        // safe when the dialog was never created or is already closed.
        if (activity.avatarDialog != null && activity.avatarDialog.isShowing())
            activity.avatarDialog.dismiss();
    }

    final CreateGroupActivity activity;
}
