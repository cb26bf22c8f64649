/*
 * Stops the nearby list's pull-to-refresh indicator when run; it holds the activity and does no
 * loading itself.
 */
package cn.galnerel.happyhelp.activity;

class NearAskRefreshCompleteTask implements Runnable {

	final NearAskActivity activity;

	NearAskRefreshCompleteTask(NearAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshListView.onRefreshComplete();
	}
}
