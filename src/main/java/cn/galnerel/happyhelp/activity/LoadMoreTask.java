/*
 * Runs a delayed load-more step for the chat list, then ends the pull-to-refresh state.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

class LoadMoreTask implements Runnable {
    final RoomRefreshListener owner;

    LoadMoreTask(RoomRefreshListener roomRefreshListener) {
        this.owner = roomRefreshListener;
    }

    @Override
    public void run() {
        // For example, pageSize 10 and pageIndex 0 become 20 and 1.
        owner.activity.pageSize += 10;
        owner.activity.pageIndex += 1;
        // A non-empty targetMsgId loads with false, while a null or empty one loads with true.
        if (!TextUtils.isEmpty(owner.activity.targetMsgId)) {
            owner.activity.loadChatRecords(false);
        } else {
            owner.activity.loadChatRecords(true);
        }
        owner.activity.refreshListView.onRefreshComplete();
    }
}
