/*
 * Delayed task that closes the pull-to-refresh indicator on the suggestion list.
 */
package cn.galnerel.happyhelp.fragment;

class RefreshCompleteTask implements Runnable {
	RefreshCompleteTask(PullRefreshListener e) {
		this.e = e;
	}



	final PullRefreshListener e;

	@Override
    public void run() {
		e.f.pullListView.onRefreshComplete();
    }
}
