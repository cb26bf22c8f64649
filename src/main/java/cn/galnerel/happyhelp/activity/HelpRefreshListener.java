/*
 * Drives paging of the pandect room list from pull gestures: pulling down marks the next reply as
 * a first page and reloads, and pulling up loads again only when the activity's selectedIndex
 * equals pageNo.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fct.android.common.ToastUtil;

class HelpRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    HelpRefreshListener(HelpPandectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.firstPage = true;
        activity.loadEvents("1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.firstPage = false;

        // selectedIndex is set from the server's isover value by RoomListCallback; otherwise the
        // spinner is stopped after 300 ms and a no-more-data toast shows.
        if (activity.selectedIndex == activity.pageNo) {
            activity.loadEvents("1");
        } else {
            new Handler().postDelayed(new DelayedRefreshComplete(this), 300);

            ToastUtil.showNoMoreData(activity.context);
        }
    }

    final HelpPandectActivity activity;
}
