/*
 * Drives paging for SosPandectActivity's pull-to-refresh list. Pulling down marks a first-page
 * load and requests the room list. Pulling up requests more only while lastType equals isOver, and
 * otherwise shows a no-more-data toast.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SosPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SosPandectActivity activity;

    SosPullToRefreshListener(SosPandectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.isFirstPage = true;
        activity.loadRoomList("0");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.isFirstPage = false;
        if (activity.lastType == activity.isOver) {
            activity.loadRoomList("0");
        } else {
            // With no request sent, nothing else ends the refresh, so SosRefreshCompleteRunnable
            // ends it after 300 ms.
            new Handler().postDelayed(new SosRefreshCompleteRunnable(this), 300);
            ToastUtil.showNoMoreData(activity.context);
        }
    }
}
