/*
 * Drives paging for DealRecordActivity's pull-to-refresh list. Pulling down reloads from the first
 * page. Pulling up loads more only when pageNum equals selectedGroup. Otherwise it shows a
 * no-more-data toast and ends the refresh state after 300 ms using CompleteRefreshTask.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DealRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	DealRecordRefreshListener(final DealRecordActivity dealRecordActivity) {
		super();
		activity = dealRecordActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		activity.isFirstPage = true;
		activity.loadRecords();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
		activity.isFirstPage = false;
		// isFirstPage is cleared before this check. A new Handler posts the delayed task on the
		// current thread's looper instead of ending the refresh inline.
		if (activity.pageNum == activity.selectedGroup) {
			activity.loadRecords();
		} else {
			(new Handler()).postDelayed(new CompleteRefreshTask(this), 300L);
			ToastUtil.showNoMoreData(activity.context);
		}
	}

	final DealRecordActivity activity;
}
