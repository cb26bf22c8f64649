/*
 * Pull-to-refresh handler for the coin-detail list. Pulling down sets firstLoad and reloads from
 * the start. Pulling up clears firstLoad and loads the next page only while loadedCount equals
 * expandedIndex. Without a network, or when paging is not allowed, it ends the refresh through
 * delayedRefresh and shows a toast.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CoinDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final CoinDetailFragment fragment;

    CoinDetailRefreshListener(CoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // firstLoad is set before the request, so the load callback replaces the groups instead of
        // appending.
        this.fragment.firstLoad = true;
        if (!NetworkUtil.isNetworkAvailable(this.fragment.context)) {
            this.fragment.delayedRefresh();
            ToastUtil.showNoNetwork(this.fragment.context);
        } else {
            this.fragment.loadCoinDetails();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.fragment.firstLoad = false;
        if (!NetworkUtil.isNetworkAvailable(this.fragment.context)) {
            this.fragment.delayedRefresh();
            ToastUtil.showNoNetwork(this.fragment.context);
        } else {
            // For example, loadedCount 2 and expandedIndex 2 loads more; any other pair shows the
            // no-more-data toast.
            if(this.fragment.loadedCount == this.fragment.expandedIndex)
                this.fragment.loadCoinDetails();
            else{
                this.fragment.delayedRefresh();
                ToastUtil.showNoMoreData(this.fragment.context);
            }
        }
    }
}
