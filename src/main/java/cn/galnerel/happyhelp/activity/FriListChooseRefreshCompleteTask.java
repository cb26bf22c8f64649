/*
 * Runnable posted by FriListChooseRefreshListener that ends the list's refresh indicator in the
 * no-more-data case.
 */
package cn.galnerel.happyhelp.activity;

final class FriListChooseRefreshCompleteTask implements Runnable {
	final FriListChooseRefreshListener callback;

	FriListChooseRefreshCompleteTask(FriListChooseRefreshListener callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.refreshListView.onRefreshComplete();
	}
}
