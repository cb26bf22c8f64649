/*
 * Pull-to-refresh listener for the chat list in which only pulling up does anything. If
 * chatRecordCount equals pageSize, it loads a larger page after 500 ms. Otherwise it ends the
 * refresh after 300 ms and shows a no-more-data toast.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
    final MajorQuizRoomActivity activity;

    RoomRefreshListener2(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, with pageSize 20 and 20 records the next load asks for 30. With 17 records
        // the pull ends with the no-more-data toast.
        if (this.activity.chatRecordCount == this.activity.pageSize) {
            new Handler().postDelayed(new LoadMoreRunnable(this), 500);
        } else {
            new Handler().postDelayed(new RefreshCompleteRunnable3(this), 300);
            ToastUtil.showNoMoreData(this.activity.context);
        }
    }
}
