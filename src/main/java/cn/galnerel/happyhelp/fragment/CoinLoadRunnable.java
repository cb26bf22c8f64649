/*
 * Loads HH_CoinFragment's coin details: cached details when NetworkUtil reports no network,
 * otherwise a fresh load through the detail fragment.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class CoinLoadRunnable implements Runnable {
  final HH_CoinFragment fragment;

  CoinLoadRunnable(HH_CoinFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      fragment.detailFragment.loadCachedDetails();
    } else {
      fragment.detailFragment.loadCoinDetails();
    }

  }
}
