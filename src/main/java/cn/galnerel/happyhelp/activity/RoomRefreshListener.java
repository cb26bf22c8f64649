/*
 * Handles the room list's pull gestures: pull-down does nothing, and pull-up either loads the next
 * page or reports that there is no more.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final CommonRoomActivity activity;

    RoomRefreshListener(CommonRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // More is loaded only when totalCount equals pageSize. With 10 and 10 it loads after 500
        // ms; with 7 and 10 it ends the refresh after 300 ms and shows a no-more toast.
        if (activity.totalCount == activity.pageSize) {

            new Handler().postDelayed(new LoadMoreTask(this), 500);
        } else {
            new Handler().postDelayed(new RefreshCompleteTask(this), 300);
            ToastUtil.showNoMore(activity.context);

        }
    }

}
