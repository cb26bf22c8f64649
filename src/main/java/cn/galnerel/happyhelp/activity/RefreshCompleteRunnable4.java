/*
 * Delayed step that only ends the pull-to-refresh animation, used when no more records are
 * expected.
 */
package cn.galnerel.happyhelp.activity;

class RefreshCompleteRunnable4 implements Runnable {
	final RefreshListener listener;

	RefreshCompleteRunnable4(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshListView.onRefreshComplete();
	}
}
