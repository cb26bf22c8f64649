/*
 * Handles a private-chat row's swipe-menu buttons: share and report do nothing, and delete opens
 * the clear dialog with that chat's hhpid and nick name.
 */
package cn.galnerel.happyhelp.activity;

import com.handmark.pulltorefresh.library.DelButtonClickListener;

/**
 * Opens the confirm-clear dialog for the tapped private-chat row.
 */
class PrivateChatDelButtonListener implements DelButtonClickListener {

    final PrivateChatListActivity activity;

    PrivateChatDelButtonListener(PrivateChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shareClickListener(int position) {}

    @Override
    public void reportClickListener(int position) {}

    @Override
    public void deleteClickListener(int position) {
        // Row positions run one ahead of chatList, so position 1 maps to index 0.
        activity.showClearDialog(
                activity.chatList.get(position - 1).getHhpid(),
                activity.chatList.get(position - 1).getNickName());
    }
}
