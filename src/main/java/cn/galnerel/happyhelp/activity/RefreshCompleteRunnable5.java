package cn.galnerel.happyhelp.activity;

/**
 * Callback that completes the pull-to-refresh animation on the shared refresh list.
 */
class RefreshCompleteRunnable5 implements Runnable {

    final ChatRefreshListener owner;

    RefreshCompleteRunnable5(ChatRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only closes the refresh indicator; no data is loaded here.
        owner.activity.refreshList.onRefreshComplete();
    }
}
