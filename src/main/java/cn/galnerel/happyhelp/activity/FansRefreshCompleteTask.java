package cn.galnerel.happyhelp.activity;

/**
 * Stops the pull-to-refresh indicator of the fans list when run.
 */
class FansRefreshCompleteTask implements Runnable {
	final MyFansActivity activity;

	FansRefreshCompleteTask(MyFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshListView.onRefreshComplete();
	}
}
