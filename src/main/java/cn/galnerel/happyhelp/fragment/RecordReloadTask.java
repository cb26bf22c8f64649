/*
 * A Runnable that restarts the history list at its first page: with a network it requests records,
 * and without one it shows the cached records for the current recordType.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * 重新加载历史记录，无网络时读取缓存
 */
class RecordReloadTask implements Runnable {

	final HIS_RecordFragment fragment;
	
	RecordReloadTask(HIS_RecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.isInitialLoad = true;

		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {

			fragment.showCachedRecords(fragment.recordType);
		} else {

			fragment.requestRecords();
		}
	}
}
