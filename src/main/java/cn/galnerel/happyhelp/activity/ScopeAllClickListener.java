/*
 * Handles the scope dialog's "all" choice: stores publish scope 0, closes the dialog and shows the
 * scopeAll label. The handler restores the same value 0 after a successful publish.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.ScopeDialog;

/**
 * Sets the publish scope to "all" from the scope dialog.
 */
class ScopeAllClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;
    private final ScopeDialog dialog;

    ScopeAllClickListener(PublishDynamicActivity activity, ScopeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.settings.setPublishScope(0);
        dialog.dismiss();
        activity.scopeNameText.setText(R.string.scopeAll);
    }
}
