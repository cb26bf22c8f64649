/*
 * Loads FriendListFragment's followed users: local friends when NetworkUtil reports no network,
 * otherwise a fresh request through requestFriendList.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class FriendListLoadRunnable implements Runnable {
  final FriendListFragment fragment;

  FriendListLoadRunnable(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      fragment.loadLocalFriends();
    } else {
      fragment.requestFriendList();
    }

  }
}
