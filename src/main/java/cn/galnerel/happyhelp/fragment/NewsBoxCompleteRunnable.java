/*
 * Ends the news list's pull-to-refresh animation, reaching the fragment through the refresh
 * listener's owner.
 */
package cn.galnerel.happyhelp.fragment;

class NewsBoxCompleteRunnable implements Runnable {

	final NewsBoxRefreshListener owner;

	NewsBoxCompleteRunnable(NewsBoxRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.refreshListView.onRefreshComplete();
	}

}
