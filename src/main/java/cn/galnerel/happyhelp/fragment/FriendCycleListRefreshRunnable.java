/*
 * Loads FRI_CycleFragment's friend list child: local friends when NetworkUtil reports no network,
 * otherwise a fresh request through requestFriendList.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class FriendCycleListRefreshRunnable implements Runnable {
    final FRI_CycleFragment fragment;

    FriendCycleListRefreshRunnable(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
            fragment.friendListFragment.loadLocalFriends();
        } else {
            fragment.friendListFragment.requestFriendList();
        }
    }
}
