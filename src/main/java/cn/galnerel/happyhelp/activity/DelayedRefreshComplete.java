/*
 * Ends the pull-to-refresh spinner on the pandect list; HelpRefreshListener posts it with a delay
 * when no further page is loaded.
 */
package cn.galnerel.happyhelp.activity;

class DelayedRefreshComplete implements Runnable {
    DelayedRefreshComplete(HelpRefreshListener helpRefreshListener) {
        this.listener = helpRefreshListener;
    }

    public void run() {
        this.listener.activity.refreshListView.onRefreshComplete();
    }

    final HelpRefreshListener listener;
}
