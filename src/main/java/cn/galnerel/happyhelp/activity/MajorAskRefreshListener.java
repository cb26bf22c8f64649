/*
 * Pages the expert list from the pull-to-refresh widget. Pull-down reloads the list and pull-up
 * asks for the next page. Each uses searchProfessors when the search box holds a keyword and
 * loadProfessors otherwise. loadMore is set to true on pull-down and false on pull-up before
 * loading, for the activity's response handling to read.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import cn.galnerel.happyhelp.util.NetworkUtil;

class MajorAskRefreshListener implements OnRefreshListener2<ListView> {
    final MajorAskActivity activity;

    MajorAskRefreshListener(final MajorAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMore = true;
        // Offline, no request is sent; scheduleRefresh is called alongside the no-network toast.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.scheduleRefresh();
            ToastUtil.showNoNetwork(activity.context);
        } else {
            String strKeyword = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(strKeyword)) {
                activity.searchProfessors(strKeyword);
            } else {
                activity.loadProfessors();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMore = false;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.scheduleRefresh();
            ToastUtil.showNoNetwork(activity.context);
        } else {
            // Pull-up loads only while lastPageIndex equals pageIndex. Otherwise scheduleRefresh
            // runs and a no-more-data toast appears.
            if (activity.lastPageIndex == activity.pageIndex) {
                String strKeyword = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(strKeyword)) {
                    activity.searchProfessors(strKeyword);
                } else {
                    activity.loadProfessors();
                }
            } else {
                activity.scheduleRefresh();
                ToastUtil.showNoMoreData(activity.context);
            }
        }
    }
}
