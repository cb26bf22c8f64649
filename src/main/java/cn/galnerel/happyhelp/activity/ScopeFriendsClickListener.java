/*
 * Handles the scope dialog's "friends" choice: stores publish scope 1 in settings, closes the
 * dialog and shows the scopeFri label, beside 0 for all and 2 for private.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.ScopeDialog;

/**
 * Sets the publish scope to "friends" from the scope dialog.
 */
class ScopeFriendsClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;
    private final ScopeDialog dialog;

    ScopeFriendsClickListener(PublishDynamicActivity activity, ScopeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.settings.setPublishScope(1);
        dialog.dismiss();
        activity.scopeNameText.setText(R.string.scopeFri);
    }
}
