/*
 * Drives paging of the detail screen's reply list. Pulling down reloads from the first page.
 * Pulling up loads more only when pageIndex equals lastPageIndex; otherwise it toasts that there
 * is no more data and ends the refresh shortly after.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/** 刷新监听器 **/
class MajorDetailRefreshListener implements OnRefreshListener2 {
	/** 活动上下文对象 **/
	final MajorDetailActivity activity;

	/**
	 * 回复列表刷新监听器
	 * 
	 * @param activity 活动上下文对象
	 */
	MajorDetailRefreshListener(final MajorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase refreeView) {
		// Set before loading, because MajorDetailCallback reads firstPage when the response
		// arrives to choose between replacing and appending.
		activity.firstPage = true;
		activity.loadComments();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase refreeView) {
		activity.firstPage = false;
		if (activity.pageIndex == activity.lastPageIndex) {
			activity.loadComments();
		} else {
			// No request runs on this path, so RefreshCompleteTask4 ends the refresh 300 ms later
			// on this thread's Looper.
			new Handler().postDelayed(new RefreshCompleteTask4(this), 300);
			ToastHelper.showNoMoreData(activity.context);
		}
	}
}
