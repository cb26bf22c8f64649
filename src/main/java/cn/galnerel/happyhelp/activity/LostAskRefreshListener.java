/*
 * Drives paging of the lost-item list from the pull-to-refresh widget. Pull-down reloads the first
 * page and pull-up fetches the next one. Each uses the search when the box holds a keyword and the
 * plain list otherwise. firstLoad tells the response callbacks whether to replace or append.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import cn.galnerel.happyhelp.util.NetworkUtil;

class LostAskRefreshListener implements OnRefreshListener2<ListView> {
    final LostAskActivity activity;

    LostAskRefreshListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstLoad = true;
        // Offline, no request is sent, so no callback's onFinish will close the refresh indicator.
        // postDelayedRefresh is called instead, alongside the toast.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.postDelayedRefresh();
            ToastUtil.showNoNetwork(activity.context);
        } else {
            String strKeyword = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(strKeyword)) {
                activity.loadSearchResult(strKeyword);
            } else {
                activity.loadList();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstLoad = false;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.postDelayedRefresh();
            ToastUtil.showNoNetwork(activity.context);
        } else {
            // Another page is requested only while selectedIndex, set from the last reply's isover
            // value, equals pageIndex. Otherwise the indicator is closed and a no-more-data toast
            // appears.
            if (activity.selectedIndex == activity.pageIndex) {
                String strKeyword = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(strKeyword)) {
                    activity.loadSearchResult(strKeyword);
                } else {
                    activity.loadList();
                }
            } else {
                activity.postDelayedRefresh();
                ToastUtil.showNoMoreData(activity.context);
            }
        }
    }
}
