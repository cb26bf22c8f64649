/*
 * Ends the pull-to-refresh animation on the activity's list without loading anything.
 * RoomRefreshListener2 posts it when there is no further page to fetch.
 */
package cn.galnerel.happyhelp.activity;

class RefreshCompleteRunnable3 implements Runnable {
    final RoomRefreshListener2 refreshListener;

    RefreshCompleteRunnable3(RoomRefreshListener2 roomRefreshListener2) {
        this.refreshListener = roomRefreshListener2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.refreshListener.activity.refreshListView.onRefreshComplete();
    }
}
