/*
 * Runs FriendListFragment's pull-to-refresh. Pulling down asks for the list again, and pulling up
 * asks for the next page. Each direction first sets initialLoad, which tells FriendListCallback
 * whether to replace the list or append to it.
 */
package cn.galnerel.happyhelp.fragment;

import android.widget.ListView;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendListPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final FriendListFragment fragment;

  FriendListPullRefreshListener(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.initialLoad = true;
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      // With no network, no request is made; scheduleDelayedLoad is called and a network error
      // toast is shown.
      fragment.scheduleDelayedLoad();
      ToastUtil.showNetworkError(fragment.context);
    } else {
      fragment.requestFriendList();
    }

  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.initialLoad = false;
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      fragment.scheduleDelayedLoad();
      ToastUtil.showNetworkError(fragment.context);
    } else if(fragment.offset == fragment.selectedIndex) {
      fragment.requestFriendList();
    } else {
      fragment.scheduleDelayedLoad();
      ToastUtil.showNoMoreData(fragment.context);
    }

  }
}
