/*
 * Pull-to-refresh listener for the group chat list. Pulling down does nothing; pulling up
 * schedules either a larger reload after 500 ms or just the end of the refresh animation after 300
 * ms.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.widget.ListView;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 消息列表刷新事件监听器
 */
class ChatQunRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ChatQunActivity activity;

	ChatQunRefreshListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A full page, where the record count equals the page size (for example 10 of 10),
		// triggers the load-more task; any other count shows a no-more-data toast.
		if (activity.recordCount == activity.pageSize) {
			new Handler().postDelayed(new ChatQunLoadMoreTask(this), 500L);
		} else {
			new Handler().postDelayed(new ChatQunRefreshCompleteTask(this), 300L);
			ToastUtil.showNoMoreData(activity.context);
		}
	}
}
