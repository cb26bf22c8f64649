/*
 * Validates the group form and submits it. The trimmed name must not be empty, while the trimmed
 * intro may be. groupType "editGroup" routes to modifyGroup, and any other value, null included,
 * routes to createGroup.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomToast;

class SubmitGroupClickListener implements android.view.View.OnClickListener {

    SubmitGroupClickListener(final CreateGroupActivity createGroupActivity) {
        super();
        activity = createGroupActivity;
    }

    @Override
    public void onClick(View view) {
        // Trimming means a name made only of spaces counts as empty and is rejected.
        String name = activity.nameInput.getText().toString().trim();
        String intro = activity.introInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            if ("editGroup".equals(activity.groupType))
                activity.modifyGroup(name, intro);
            else
                activity.createGroup(name, intro);
        } else {
            // The toast text states that the group name cannot be empty.
            CustomToast.showToast(activity.context, "群名称不能为空", false);
        }
    }

    final CreateGroupActivity activity;
}
