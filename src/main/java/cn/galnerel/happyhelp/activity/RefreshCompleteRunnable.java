package cn.galnerel.happyhelp.activity;

/**
 * Stops the pull-to-refresh indicator of the sale item's message list when run.
 */
class RefreshCompleteRunnable implements Runnable {
	final SaleItemMessageActivity activity;

	RefreshCompleteRunnable(SaleItemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageListView.onRefreshComplete();
	}
}
