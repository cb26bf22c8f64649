/*
 * Runnable that ends the list's pull-to-refresh indicator when it runs.
 */
package cn.galnerel.happyhelp.activity;

class RefreshCompleteTask2 implements Runnable {
    final FindLoserActivity activity;

    RefreshCompleteTask2(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
