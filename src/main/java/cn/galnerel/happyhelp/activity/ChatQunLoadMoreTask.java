/*
 * Delayed task that enlarges the message page by 10 (for example 10 becomes 20), reloads messages
 * and ends the pull-to-refresh animation.
 */
package cn.galnerel.happyhelp.activity;

/**
 * 加载更多任务
 */
class ChatQunLoadMoreTask implements Runnable {
	private final ChatQunRefreshListener parent;

	ChatQunLoadMoreTask(ChatQunRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.pageSize += 10;
		parent.activity.loadMessages();
		parent.activity.refreshListView.onRefreshComplete();
	}
}
