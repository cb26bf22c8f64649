/*
 * A Runnable that tells the pull-to-refresh list its refresh has completed, ending the loading
 * indicator.
 */
package cn.galnerel.happyhelp.fragment;

class RecordRefreshCompleteTask implements Runnable {

	final HIS_RecordFragment fragment;
	
	RecordRefreshCompleteTask(HIS_RecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshListView.onRefreshComplete();
	}
}
