/*
 * Runnable that ends the pull-to-refresh state of the activity's record list, reached through the
 * listener that posts it.
 */
package cn.galnerel.happyhelp.activity;

class CompleteRefreshTask implements Runnable {

	CompleteRefreshTask(final DealRecordRefreshListener dealRecordRefreshListener) {
		super();
		owner = dealRecordRefreshListener;
	}

	@Override
	public void run() {
		owner.activity.refreshListView.onRefreshComplete();
	}

	final DealRecordRefreshListener owner;
}
