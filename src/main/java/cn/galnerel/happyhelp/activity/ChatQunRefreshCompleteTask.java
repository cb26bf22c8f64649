/*
 * Delayed task that only ends the pull-to-refresh animation on the group chat message list.
 */
package cn.galnerel.happyhelp.activity;

/**
 * 刷新完成任务
 */
class ChatQunRefreshCompleteTask implements Runnable {
	private final ChatQunRefreshListener parent;

	ChatQunRefreshCompleteTask(ChatQunRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.refreshListView.onRefreshComplete();
	}
}
