/*
 * Finishes PrivateChatListActivity when the back control is tapped, returning to the previous
 * screen in the task.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the private-chat list page.
 */
class PrivateChatBackClickListener implements OnClickListener {

    final PrivateChatListActivity activity;

    PrivateChatBackClickListener(PrivateChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
