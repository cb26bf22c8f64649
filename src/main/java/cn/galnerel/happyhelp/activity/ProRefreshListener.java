/*
 * Drives pull-to-refresh for SolveProInfoActivity's list. Pull-down sets firstLoad to true and
 * pull-up sets it to false before anything else runs. When offline, both directions call
 * postDelayedAction, show a network toast and stop. Otherwise a non-empty search box routes to
 * searchHelpList and an empty one to loadHelpList, and helpType "6" with no vocation and no major
 * only completes the refresh.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.widget.ListView;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.InputUtil;
import com.fct.android.util.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SolveProInfoActivity solveProInfoActivity;

    ProRefreshListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        solveProInfoActivity.firstLoad = true;
        // Offline: calls postDelayedAction, shows the network-unavailable toast and skips loading.
        if (!NetworkUtil.isNetworkAvailable(solveProInfoActivity.context)) {
            solveProInfoActivity.postDelayedAction();
            ToastHelper.showNetworkUnavailable(solveProInfoActivity.context);
            return;
        }
        String searchKey = solveProInfoActivity.searchEdit.getText().toString();
        if (!TextUtils.isEmpty(searchKey)) {
            InputUtil.hideSoftInput(solveProInfoActivity);
            solveProInfoActivity.searchHelpList(searchKey, solveProInfoActivity.helpType);
        } else {
            // Applies only when the search box is empty; with vocation "" and major "" no request
            // is sent and the pull is closed, while a non-empty major loads normally.
            if ("6".equals(solveProInfoActivity.helpType) && TextUtils.isEmpty(solveProInfoActivity.settings.getVocation())
                    && TextUtils.isEmpty(solveProInfoActivity.settings.getMajor())) {
                solveProInfoActivity.refreshLayout.onRefreshComplete();
            } else {
                solveProInfoActivity.loadHelpList();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        solveProInfoActivity.firstLoad = false;
        if (!NetworkUtil.isNetworkAvailable(solveProInfoActivity.context)) {
            solveProInfoActivity.postDelayedAction();
            ToastHelper.showNetworkUnavailable(solveProInfoActivity.context);
            return;
        }
        // Same helpType "6" check as pull-down, but it runs before the search key is read, so even
        // a search is skipped in this state.
        if ("6".equals(solveProInfoActivity.helpType) && TextUtils.isEmpty(solveProInfoActivity.settings.getVocation())
                && TextUtils.isEmpty(solveProInfoActivity.settings.getMajor())) {
            solveProInfoActivity.refreshLayout.onRefreshComplete();
            return;
        }
        // Paging continues only when pendingIndex equals selectedIndex; otherwise no request is
        // made and the no-more-data toast is shown.
        if (solveProInfoActivity.pendingIndex == solveProInfoActivity.selectedIndex) {
            String searchKey = solveProInfoActivity.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(searchKey)) {
                InputUtil.hideSoftInput(solveProInfoActivity);
                solveProInfoActivity.searchHelpList(searchKey, solveProInfoActivity.helpType);
            } else {
                solveProInfoActivity.loadHelpList();
            }
        } else {
            solveProInfoActivity.postDelayedAction();
            ToastHelper.showNoMoreData(solveProInfoActivity.context);
        }
    }
}
