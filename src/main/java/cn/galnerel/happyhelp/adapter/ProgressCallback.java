/*
 * Refreshes the whole chat list when a right-side record view reports an index change, so rows
 * re-read their audio status.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.OnIndexChangedListener;

/**
 * 刷新listview回调
 */
class ProgressCallback implements OnIndexChangedListener {
	final ChatAdapter2 adapter;

	ProgressCallback(ChatAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onIndexChanged(int index) {
		adapter.notifyDataSetChanged();
	}
}
