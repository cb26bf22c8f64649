/*
 * Delayed task that only ends the pull-to-refresh animation on the comment detail reply list.
 */
package cn.galnerel.happyhelp.activity;

/**
 * 刷新完成任务
 */
class CommentDetailRefreshCompleteTask implements Runnable {
	private final CommentDetailRefreshListener parent;

	CommentDetailRefreshCompleteTask(CommentDetailRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.refreshListView.onRefreshComplete();
	}
}
