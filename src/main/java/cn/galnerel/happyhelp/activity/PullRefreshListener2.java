/*
 * Drives paging of the sale item message list from pull gestures. Pulling down asks for the first
 * page and pulling up asks for more. Both directions stop with a no-network toast when offline.
 */
package cn.galnerel.happyhelp.activity;

import com.fct.android.util.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.galnerel.happyhelp.util.NetworkUtil;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {

	final SaleItemMessageActivity activity;

	PullRefreshListener2(SaleItemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The flag is set before the network check, so it changes even when no request is sent.
		activity.firstPage = true;
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.scrollToLatest();
			ToastHelper.showNoNetwork(activity.context);
		} else {
			activity.loadMessages();
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.firstPage = false;
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.scrollToLatest();
			ToastHelper.showNoNetwork(activity.context);
		} else if (activity.selectedPosition == activity.currentIndex) {
			// More is loaded only when the selected position equals the current index; otherwise
			// the list is scrolled back and a no-more-data toast is shown.
			activity.loadMessages();
		} else {
			activity.scrollToLatest();
			ToastHelper.showNoMoreData(activity.context);
		}
	}

}
