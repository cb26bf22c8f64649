/*
 * Handles pull gestures on MyGroupFragment's list. Pulling down reloads the first page, and
 * pulling up requests the next page.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyGroupRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final MyGroupFragment owner;

	MyGroupRefreshListener(MyGroupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.isFirstPage = true;
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			// When offline no request is sent, and scheduleRefresh is called before the toast.
			owner.scheduleRefresh();
			ToastUtil.showNoNetwork(owner.context);
			return;
		}
		owner.requestGroupList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		owner.isFirstPage = false;
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			owner.scheduleRefresh();
			ToastUtil.showNoNetwork(owner.context);
			return;
		}
		// checkedIndex holds the isover value from the last group list response. Another page is
		// requested only while it equals selectedIndex.
		if (owner.selectedIndex == owner.checkedIndex) {
			owner.requestGroupList();
		} else {
			owner.scheduleRefresh();
			ToastUtil.showNoMoreData(owner.context);
		}
	}

}
