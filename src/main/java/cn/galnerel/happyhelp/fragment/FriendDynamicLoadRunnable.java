/*
 * Loads FriendDynamicFragment's list: cached data when NetworkUtil reports no network, otherwise a
 * fresh request through requestData.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class FriendDynamicLoadRunnable implements Runnable {
  final FriendDynamicFragment fragment;

  FriendDynamicLoadRunnable(FriendDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      fragment.loadCachedData();
    } else {
      fragment.requestData();
    }

  }
}
