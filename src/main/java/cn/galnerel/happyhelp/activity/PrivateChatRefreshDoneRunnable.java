package cn.galnerel.happyhelp.activity;

/**
 * Closes the pull-to-refresh footer when no additional chats are available.
 */
class PrivateChatRefreshDoneRunnable implements Runnable {

    final PrivateChatRefreshListener owner;

    PrivateChatRefreshDoneRunnable(PrivateChatRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Loads nothing; only closes the footer after the 300 ms delay.
        owner.activity.refreshListView.onRefreshComplete();
    }
}
