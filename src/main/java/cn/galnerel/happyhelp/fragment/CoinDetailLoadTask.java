/*
 * Runnable that loads coin details from the server when the network is available and from the
 * local cache otherwise, checking connectivity each time it runs.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class CoinDetailLoadTask implements Runnable {

    final CoinDetailFragment fragment;

    CoinDetailLoadTask(CoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (!NetworkUtil.isNetworkAvailable(this.fragment.context)) {
            this.fragment.loadCachedDetails();
        } else {
            this.fragment.loadCoinDetails();
        }
    }
}
