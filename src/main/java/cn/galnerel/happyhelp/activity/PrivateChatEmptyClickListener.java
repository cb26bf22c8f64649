package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.ToastUtil;

/**
 * Opens the clear-all dialog, or shows a toast when there are no chats.
 */
class PrivateChatEmptyClickListener implements OnClickListener {

    final PrivateChatListActivity activity;

    PrivateChatEmptyClickListener(PrivateChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list counts as empty, so the dialog opens only when there is at least one chat to
        // clear.
        if (activity.chatList == null || activity.chatList.isEmpty()) {
            ToastUtil.showToast(activity.context, "暂无内容", false);
        } else {
            // Empty id means "clear all".
            activity.showClearDialog("", "");
        }
    }
}
