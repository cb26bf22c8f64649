package cn.galnerel.happyhelp.activity;

/**
 * Reloads the private-chat list and closes the pull-to-refresh header.
 */
class PrivateChatPullDownRunnable implements Runnable {

    final PrivateChatRefreshListener owner;

    PrivateChatPullDownRunnable(PrivateChatRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadChats();
        // The header closes only after loadChats returns.
        owner.activity.refreshListView.onRefreshComplete();
    }
}
