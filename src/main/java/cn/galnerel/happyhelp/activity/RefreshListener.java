/*
 * Handles pull-up on the chat list; pull-down does nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final MajorRoomActivity activity;

	RefreshListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase view) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase view) {
		// A full page, such as 10 of 10, suggests more records, so the next page loads after 500
		// ms. Otherwise the spinner stops after 300 ms and a no-more-data toast shows.
		if (activity.messageCount == activity.pageCount) {
			new Handler().postDelayed(new LoadMoreRunnable2(this), 500L);
		} else {
			new Handler().postDelayed(new RefreshCompleteRunnable4(this), 300L);
			ToastUtil.showNoMoreData(activity.context);
		}
	}
}
