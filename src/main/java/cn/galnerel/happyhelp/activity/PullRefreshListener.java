/*
 * Pull-to-refresh handler for the find list. A pull-down resets to the first page and reloads. A
 * pull-up asks for the next page, but only when the last response's selectedPosition equals
 * pageNum. Offline or with nothing more to load, it calls postDelayedRefresh and shows a hint
 * instead of making a request.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.HintUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final FindLoserActivity activity;

    PullRefreshListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // This flag must be set before the request, because the response callbacks read it to
        // choose between replacing and appending.
        activity.isFirstPage = true;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.postDelayedRefresh();
            HintUtil.showNoNetwork(activity.context);
        } else {
            String key = activity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                activity.searchLoserList(key);
            } else {
                activity.loadList();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Marks the coming response to be appended rather than replacing the list.
        activity.isFirstPage = false;
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.postDelayedRefresh();
            HintUtil.showNoNetwork(activity.context);
        } else {
            // A mismatch, such as the -1 set by a tab switch, is treated as no more data.
            if (activity.selectedPosition == activity.pageNum) {
                String key = activity.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    activity.searchLoserList(key);
                } else {
                    activity.loadList();
                }
            } else {
                activity.postDelayedRefresh();
                HintUtil.showNoMoreData(activity.context);
            }
        }
    }
}
