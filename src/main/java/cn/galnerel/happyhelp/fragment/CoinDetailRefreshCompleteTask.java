/*
 * Runnable that only tells the fragment's refresh layout that refreshing is complete.
 */
package cn.galnerel.happyhelp.fragment;

class CoinDetailRefreshCompleteTask implements Runnable {

    final CoinDetailFragment fragment;

    CoinDetailRefreshCompleteTask(CoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.refreshLayout.onRefreshComplete();
    }
}
