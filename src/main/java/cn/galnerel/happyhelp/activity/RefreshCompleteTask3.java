/*
 * Runnable that ends the pull-to-refresh indicator of FindPartnerActivity's list whenever it is
 * run.
 */
package cn.galnerel.happyhelp.activity;

class RefreshCompleteTask3 implements Runnable {

    final FindPartnerActivity activity;

    RefreshCompleteTask3(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshListView.onRefreshComplete();
    }

}
