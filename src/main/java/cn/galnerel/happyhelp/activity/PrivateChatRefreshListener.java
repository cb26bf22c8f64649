/*
 * Drives the private-chat pull-to-refresh: a pull down reloads after 500 ms, and a pull up loads
 * more only when the last load filled the window.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.PromptUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh listener for the private-chat list.
 *
 * Pull-to-refresh reloads the chat list, and pull-to-load-more
 * increments the visible window size ({@code loadCount}).
 */
class PrivateChatRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final PrivateChatListActivity activity;

    PrivateChatRefreshListener(PrivateChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        new Handler().postDelayed(new PrivateChatPullDownRunnable(this), 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // chatCount equal to loadCount means the page was full, for example 10 of 10, so the
        // window grows to 20. A count of 7 of 10 means no more data, and the footer closes after
        // 300 ms.
        if (activity.chatCount == activity.loadCount) {
            new Handler().postDelayed(new PrivateChatLoadMoreRunnable(this), 500);
        } else {
            new Handler().postDelayed(new PrivateChatRefreshDoneRunnable(this), 300);
            PromptUtil.showNoMoreData(activity.context);
        }
    }
}
