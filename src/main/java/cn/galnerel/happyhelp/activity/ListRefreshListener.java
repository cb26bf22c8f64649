/*
 * Drives pull-to-refresh on the FindPartnerActivity list. Pulling down sets firstLoad so the next
 * response replaces the list; pulling up clears it so the response is appended. Either way the
 * current search text decides between searchPartners and loadPartners with the current orderType.
 * When no request is sent, scheduleUpdate is called and a toast explains why.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final FindPartnerActivity activity;

    ListRefreshListener(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = true;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            // Offline nothing is fetched; scheduleUpdate is called and the no-network toast shown.
            activity.scheduleUpdate();
            ToastHelper.showNoNetwork(activity.context);
        } else {
            String searchKey = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(searchKey)) {
                activity.searchPartners(searchKey, activity.orderType);
            } else {
                activity.loadPartners(activity.orderType);
            }
        }
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstLoad = false;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.scheduleUpdate();
            ToastHelper.showNoNetwork(activity.context);
        } else if (activity.pageNo == activity.selectedIndex) {
            String searchKey = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(searchKey)) {
                activity.searchPartners(searchKey, activity.orderType);
            } else {
                activity.loadPartners(activity.orderType);
            }
        } else {
            activity.scheduleUpdate();
            ToastHelper.showNoMoreData(activity.context);
        }
    }
}
