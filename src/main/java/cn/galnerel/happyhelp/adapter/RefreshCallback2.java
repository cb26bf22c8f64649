/*
 * Refreshes the whole chat list when a left-side record view reports completion, so rows rebind
 * with their current audio status.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

/**
 * 刷新listview回调
 */
class RefreshCallback2 implements
        ActionCallback {
	final ChatAdapter2 adapter;

	RefreshCallback2(ChatAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
