/*
 * Pull-to-refresh listener for the reply list. Pulling down reloads with firstPage set, and
 * pulling up reloads with firstPage cleared.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.widget.ListView;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新回复列表事件监听器
 */
class CommentDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CommentDetailActivity activity;

	CommentDetailRefreshListener(CommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.firstPage = true;
		activity.loadComments(activity.getIntent().getStringExtra("id"));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.firstPage = false;
		// Reloads when replyPosition is -1 or equals pageIndex. Otherwise the refresh animation
		// ends after 300 ms and a no-more-data toast appears.
		if (activity.replyPosition == -1
				|| activity.replyPosition == activity.pageIndex) {
			activity.loadComments(activity.getIntent().getStringExtra("id"));
		} else {
			new Handler().postDelayed(new CommentDetailRefreshCompleteTask(this),
					300L);
			ToastUtil.showNoMoreData(activity.context);
		}
	}
}
