/*
 * Delayed step that ends the pull-to-refresh state of the room's list view without loading
 * anything.
 */
package cn.galnerel.happyhelp.activity;

class RefreshCompleteTask implements Runnable {

    final RoomRefreshListener owner;

    RefreshCompleteTask(RoomRefreshListener roomRefreshListener) {

        owner = roomRefreshListener;
    }

    @Override
    public void run() {
        owner.activity.refreshListView.onRefreshComplete();

    }
}
