/*
 * Stops the remind list's pull-to-refresh animation when run as a posted task.
 */
package cn.galnerel.happyhelp.activity;

class RemindRefreshRunnable implements Runnable {
    final RemindActivity activity;

    RemindRefreshRunnable(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshListView.onRefreshComplete();
    }
}
