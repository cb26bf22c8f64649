/*
 * Drives paging for the friend list. Pulling down sets firstLoad and reloads. Pulling up clears
 * firstLoad and loads only when pageNo equals selectedIndex; otherwise it shows the no-more-data
 * toast and ends the refresh indicator 300 ms later.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.widget.ListView;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class FriListChooseRefreshListener implements
		OnRefreshListener2<ListView> {
	final FriListChooseActivity activity;

	FriListChooseRefreshListener(FriListChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.firstLoad = true;
		activity.loadFriends();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.firstLoad = false;
		if (activity.pageNo == activity.selectedIndex) {
			activity.loadFriends();
		} else {
			// No request is made on this path, so no handler onFinish will stop the indicator; it
			// has to be completed by hand.
			new Handler().postDelayed(new FriListChooseRefreshCompleteTask(this),
					300);
			ToastUtil.showNoMoreData(activity.context);
		}
	}
}
