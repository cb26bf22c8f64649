/*
 * Posted with a delay by MajorDetailRefreshListener when no more pages are loaded; it ends the
 * detail list's pull-to-refresh state.
 */
package cn.galnerel.happyhelp.activity;

/** 完成刷新任务4 **/
class RefreshCompleteTask4 implements Runnable {
	/** 回复列表刷新监听器 **/
	final MajorDetailRefreshListener mdrl;

	/**
	 * 完成刷新任务4
	 * 
	 * @param mdrl 回复列表刷新监听器
	 */
	RefreshCompleteTask4(final MajorDetailRefreshListener mdrl) {
		this.mdrl = mdrl;
	}

	@Override
	public void run() {
		mdrl.activity.commentRefreshList.onRefreshComplete();
	}
}
