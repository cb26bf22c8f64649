/*
 * Ends the pull-to-refresh state of SosPandectActivity's list, reaching the activity through the
 * listener that posted it.
 */
package cn.galnerel.happyhelp.activity;

class SosRefreshCompleteRunnable implements Runnable {
    final SosPullToRefreshListener listener;

    SosRefreshCompleteRunnable(SosPullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshListView.onRefreshComplete();
    }
}
