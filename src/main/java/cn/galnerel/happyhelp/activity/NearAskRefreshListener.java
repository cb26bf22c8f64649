/*
 * Drives pull-to-refresh for NearAskActivity: pulling down resets to the first page and reloads,
 * pulling up fetches the next page, and both use the search text when present. Without network,
 * both just scroll to the top and show the offline hint.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastHelper;

class NearAskRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final NearAskActivity activity;

    NearAskRefreshListener(NearAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // firstPage is set before the network check, so it changes even when no request is made.
        activity.firstPage = true;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.scrollToTop();
            ToastHelper.showNoNetwork(activity.context);
        } else {
            String key = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                activity.search(key);
            } else {
                activity.loadNearAsk();
            }

        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstPage = false;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.scrollToTop();
            ToastHelper.showNoNetwork(activity.context);
        } else if (activity.lastId == activity.pageNumber) {

            if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                activity.search(activity.searchEdit.getText().toString());
            } else {
                activity.loadNearAsk();
            }
        } else {
            activity.scrollToTop();
            ToastHelper.showNoMoreData(activity.context);
        }
    }
}
