/*
 * Index-change listener that redraws the owning chat group adapter's rows whenever the index
 * changes; it ignores the index value itself.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.OnIndexChangedListener;

class ItemChangedListener implements OnIndexChangedListener {
	final ChatGroupAdapter outer;

	ItemChangedListener(ChatGroupAdapter chatGroupAdapter) {
		outer = chatGroupAdapter;
	}

	@Override
	public void onIndexChanged(int index) {
		outer.notifyDataSetChanged();
	}
}
