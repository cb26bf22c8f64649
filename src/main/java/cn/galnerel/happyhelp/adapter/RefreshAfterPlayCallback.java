/*
 * When a voice clip finishes playing, rebinds every row of the CommonRoomAdapter so the shown play
 * states are refreshed.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RefreshAfterPlayCallback implements ActionCallback {
	final CommonRoomAdapter adapter;

	RefreshAfterPlayCallback(CommonRoomAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
