/*
 * Callback that, when an action completes, tells the owning chat group adapter to redraw all its
 * rows.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class AdapterRefreshListener3 implements ActionCallback {
	final ChatGroupAdapter outer;

	AdapterRefreshListener3(ChatGroupAdapter chatGroupAdapter) {
		outer = chatGroupAdapter;
	}

	@Override
	public void onComplete() {
		outer.notifyDataSetChanged();
	}
}
