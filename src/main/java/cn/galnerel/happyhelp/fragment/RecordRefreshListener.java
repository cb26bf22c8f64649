/*
 * Handles both pull directions on the history list. Pulling down always starts again from the
 * first page; pulling up asks for the next page. With no network in either direction, the fragment
 * is asked to reload later and a no-network toast is shown.
 */
package cn.galnerel.happyhelp.fragment;

import android.widget.ExpandableListView;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * pulltorefresh 事件监听
 */
class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

	final HIS_RecordFragment fragment;
	
	RecordRefreshListener(HIS_RecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {

		// 下拉刷新
		fragment.isInitialLoad = true;
		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
			
			fragment.reloadLater();
			ToastUtil.showNoNetwork(fragment.context);
		} else {
			fragment.requestRecords();
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {

		// 上拉更新
		fragment.isInitialLoad = false;
		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
			fragment.reloadLater();
			ToastUtil.showNoNetwork(fragment.context);
		} else {

			// The next page is requested only when currentPosition equals lastPosition, the isover
			// value from the last reply; otherwise a no-more-data toast is shown.
			if (fragment.currentPosition == fragment.lastPosition) {

				fragment.requestRecords();
			} else {

				fragment.reloadLater();
				ToastUtil.showNoMoreData(fragment.context);
			}
		}
	}
}
