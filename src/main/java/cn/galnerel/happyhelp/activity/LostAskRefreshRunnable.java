/*
 * Ends the list's pull-to-refresh animation when run. Because it is a Runnable, it can be posted
 * to run later.
 */
package cn.galnerel.happyhelp.activity;

class LostAskRefreshRunnable implements Runnable {
    final LostAskActivity activity;

    LostAskRefreshRunnable(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
