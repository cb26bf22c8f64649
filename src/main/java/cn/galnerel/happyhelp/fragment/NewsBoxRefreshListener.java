/*
 * Handles pull gestures on the news list: pulling down reloads the first page, and pulling up may
 * load another.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsBoxRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final NewsBoxFragment owner;

	NewsBoxRefreshListener(NewsBoxFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.isFirstPage = true;
		owner.requestNewsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		owner.isFirstPage = false;
		// More pages exist only while the isover from the last response (selectedIndex) equals pageIndex.
		if (owner.selectedIndex == owner.pageIndex) {
			owner.requestNewsList();
		} else {
			// No request runs in this branch, so NewsBoxCompleteRunnable is posted after 300 ms to
			// end the refresh animation.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new NewsBoxCompleteRunnable(this), 300);
			ToastUtil.showNoMoreData(owner.context);
		}
	}

}
