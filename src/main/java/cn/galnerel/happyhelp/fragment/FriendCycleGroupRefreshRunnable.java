/*
 * Loads FRI_CycleFragment's group child: local groups when NetworkUtil reports no network,
 * otherwise a fresh request through requestGroupList.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class FriendCycleGroupRefreshRunnable implements Runnable {
    final FRI_CycleFragment fragment;

    FriendCycleGroupRefreshRunnable(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
            fragment.myGroupFragment.loadLocalGroups();
        } else {
            fragment.myGroupFragment.requestGroupList();
        }
    }
}
