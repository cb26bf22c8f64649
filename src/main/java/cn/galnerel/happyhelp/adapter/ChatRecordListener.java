/*
 * Refreshes the whole chat list when a right-side record view reports an index change, so every
 * row redraws its audio status.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.OnIndexChangedListener;

class ChatRecordListener implements OnIndexChangedListener{
	final ChatAdapter adapter;

	ChatRecordListener(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * @see cn.galnerel.happyhelp.view.OnIndexChangedListener#onIndexChanged(int)
	 */
	@Override
	public void onIndexChanged(int position) {
		adapter.notifyDataSetChanged();
	}
}
