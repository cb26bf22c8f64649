/*
 * Runs FriendDynamicFragment's pull-to-refresh. Pulling down asks for the list again, and pulling
 * up asks for the next page. Each direction first sets needsRefresh, which tells
 * FriendDynamicListCallback whether to replace the list or append to it.
 */
package cn.galnerel.happyhelp.fragment;

import android.widget.ListView;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendDynamicPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final FriendDynamicFragment fragment;

  FriendDynamicPullRefreshListener(FriendDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    this.fragment.needsRefresh = true;
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      // With no network, no request is made; scheduleDelayedLoad is called and a network error
      // toast is shown.
      fragment.scheduleDelayedLoad();
      ToastUtil.showNetworkError(fragment.context);
    } else {
      fragment.requestData();
    }

  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.needsRefresh = false;
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      fragment.scheduleDelayedLoad();
      ToastUtil.showNetworkError(fragment.context);
    } else if(fragment.lastPosition == fragment.pageIndex) {
      fragment.requestData();
    } else {
      fragment.scheduleDelayedLoad();
      ToastUtil.showNoMoreData(fragment.context);
    }

  }
}
