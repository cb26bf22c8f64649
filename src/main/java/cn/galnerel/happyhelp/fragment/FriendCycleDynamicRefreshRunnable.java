/*
 * Loads FRI_CycleFragment's dynamic child: cached data when NetworkUtil reports no network,
 * otherwise a fresh request through requestData.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class FriendCycleDynamicRefreshRunnable implements Runnable {
    final FRI_CycleFragment fragment;

    FriendCycleDynamicRefreshRunnable(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
            fragment.dynamicFragment.loadCachedData();
        } else {
            fragment.dynamicFragment.requestData();
        }
    }
}
