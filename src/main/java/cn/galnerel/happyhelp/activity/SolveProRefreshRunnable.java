/*
 * Ends SolveProInfoActivity's pull-to-refresh animation. As a Runnable, it can be posted to run
 * later.
 */
package cn.galnerel.happyhelp.activity;

class SolveProRefreshRunnable implements Runnable {
    final SolveProInfoActivity activity;

    SolveProRefreshRunnable(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.onRefreshComplete();
    }
}
