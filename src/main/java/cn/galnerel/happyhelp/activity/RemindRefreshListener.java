/*
 * Handles the remind list's pull gestures. Pulling down reloads the first page with the current
 * search keyword. Pulling up loads the next page only when pageIndex equals lastPosition. In every
 * case that loads nothing, postDelayedTask is called and a no-network or no-more-data toast is
 * shown.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RemindRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final RemindActivity activity;

    RemindRefreshListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase refreshView) {
        // Set before any request so RemindListCallback replaces the list instead of appending.
        this.activity.firstPage = true;
        if (NetworkUtil.isNetworkAvailable( this.activity.context)) {
            String keyword = this.activity.searchEdit.getText().toString();
            this.activity.loadRemindList( this.activity.listType, keyword);
            return;
        }
        this.activity.postDelayedTask();
        ToastUtil.showNoNetwork( this.activity.context);
    }

    @Override
    public void onPullUpToRefresh( PullToRefreshBase refreshView) {
        this.activity.firstPage = false;
        if (!NetworkUtil.isNetworkAvailable( this.activity.context)) {
            this.activity.postDelayedTask();
            ToastUtil.showNoNetwork( this.activity.context);
        } else if (this.activity.pageIndex == this.activity.lastPosition) {
            String keyword = this.activity.searchEdit.getText().toString();
            this.activity.loadRemindList( this.activity.listType, keyword);
        } else {
            this.activity.postDelayedTask();
            ToastUtil.showNoMoreData( this.activity.context);
        }
    }
}
