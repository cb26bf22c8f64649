/*
 * Ends the pull-to-refresh state of MajorAskActivity's list view whenever this runnable is run.
 */
package cn.galnerel.happyhelp.activity;

class RefreshCompleteRunnable2 implements Runnable {
	final MajorAskActivity activity;

	RefreshCompleteRunnable2(MajorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 停止正在刷新的状态
		activity.refreshListView.onRefreshComplete();
	}
}
