/*
 * Posted with a delay by MyLifeRefreshListener to stop the pull-to-refresh indicator when no
 * further page is loaded.
 */
package cn.galnerel.happyhelp.activity;

class MyLifeRefreshCompleteTask implements Runnable {

	final MyLifeRefreshListener listener;

	MyLifeRefreshCompleteTask(MyLifeRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshListView.onRefreshComplete();
	}
}
