/*
 * Starts AppUtils.startPhotoZoom for the group avatar, passing CreateGroupActivity as the Context.
 * It then closes the avatar picker dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.view.View;

import cn.galnerel.happyhelp.util.AppUtils;

class DismissDialogWithContextClickListener
        implements android.view.View.OnClickListener {

    DismissDialogWithContextClickListener(
            final CreateGroupActivity createGroupActivity) {
        super();
        activity = createGroupActivity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startPhotoZoom((Context) activity);
        // The null and isShowing checks mean dismiss is called only on a dialog that is actually
        // on screen.
        if (activity.avatarDialog != null && activity.avatarDialog.isShowing())
            activity.avatarDialog.dismiss();
    }

    final CreateGroupActivity activity;
}
