/*
 * Ends the pull-to-refresh animation on MyGroupFragment's refreshListView when run.
 */
package cn.galnerel.happyhelp.fragment;

class MyGroupCompleteRunnable implements Runnable {

	final MyGroupFragment owner;

	MyGroupCompleteRunnable(MyGroupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshListView.onRefreshComplete();
	}

}
