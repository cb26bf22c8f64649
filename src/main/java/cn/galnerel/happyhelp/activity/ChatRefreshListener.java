/*
 * Drives pull-up paging on the chat screen; pulling down does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 聊天-下拉刷新监听器
 */
class ChatRefreshListener implements OnRefreshListener2 {

	final ChatActivity activity;

	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// A full page, e.g. messageCount 20 with pageLimit 20, may have more behind it, so
		// ChatRefreshTask runs after 500 ms; a short one, e.g. 7, ends paging with a toast.
		if (activity.messageCount == activity.pageLimit) {
			new Handler().postDelayed(new ChatRefreshTask(this), 500);
		} else {
			new Handler().postDelayed(new RefreshCompleteRunnable5(this), 300);
			ToastUtil.showNoMoreData(activity.context);
		}
	}
}
