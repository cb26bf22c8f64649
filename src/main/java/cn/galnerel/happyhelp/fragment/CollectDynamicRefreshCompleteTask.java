/*
 * Runnable posted by CollectDynamicRefreshListener to end the pull-to-refresh indicator when no
 * further page is requested.
 */
package cn.galnerel.happyhelp.fragment;

class CollectDynamicRefreshCompleteTask implements Runnable {
    final CollectDynamicRefreshListener listener;

    CollectDynamicRefreshCompleteTask(CollectDynamicRefreshListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshListView.onRefreshComplete();
    }
}
