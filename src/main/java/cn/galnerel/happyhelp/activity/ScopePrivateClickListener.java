/*
 * Handles the scope dialog's "private" choice: stores publish scope 2, closes the dialog and shows
 * the scope_private label, then opens FriListChooseActivity to pick the friends.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.ScopeDialog;

/**
 * Sets the publish scope to "private" and opens the friend chooser.
 */
class ScopePrivateClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;
    private final ScopeDialog dialog;

    ScopePrivateClickListener(PublishDynamicActivity activity, ScopeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.settings.setPublishScope(2);
        dialog.dismiss();
        activity.scopeNameText.setText(R.string.scope_private);
        // The chooser is launched for a result under request code 999, with the myFirend extra set
        // to publishDynamic.
        Intent intent = new Intent(activity, FriListChooseActivity.class);
        intent.putExtra("myFirend", "publishDynamic");
        activity.startActivityForResult(intent, 999);
    }
}
