/*
 * Delayed pull-up step. It raises the page size by 10, reloads chat records, and ends the refresh
 * animation.
 */
package cn.galnerel.happyhelp.activity;

class LoadMoreRunnable2 implements Runnable {
	final RefreshListener listener;
	LoadMoreRunnable2(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.pageCount += 10;
		listener.activity.loadChatRecords();
		listener.activity.refreshListView.onRefreshComplete();
	}
}
