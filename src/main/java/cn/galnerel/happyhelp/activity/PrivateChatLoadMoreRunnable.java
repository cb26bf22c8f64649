package cn.galnerel.happyhelp.activity;

/**
 * Grows the private-chat page size, reloads the list and closes the refresh footer.
 */
class PrivateChatLoadMoreRunnable implements Runnable {

    final PrivateChatRefreshListener owner;

    PrivateChatLoadMoreRunnable(PrivateChatRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The window grows by 10 before loadChats is called, for example from 10 to 20.
        owner.activity.loadCount += 10;
        owner.activity.loadChats();
        owner.activity.refreshListView.onRefreshComplete();
    }
}
