/*
 * Loads one more page of chat records. It grows the activity's pageSize by 10, reloads, then ends
 * the pull-to-refresh animation; for example, a pageSize of 10 becomes 20.
 */
package cn.galnerel.happyhelp.activity;

class LoadMoreRunnable implements Runnable {
    final RoomRefreshListener2 refreshListener;

    LoadMoreRunnable(RoomRefreshListener2 roomRefreshListener2) {
        this.refreshListener = roomRefreshListener2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.refreshListener.activity.pageSize += 10;
        this.refreshListener.activity.loadChatRecords();
        this.refreshListener.activity.refreshListView.onRefreshComplete();
    }
}
