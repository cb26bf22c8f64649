/*
 * Redraws the whole chat list whenever a record view reports that its action has completed.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

/**
 * 刷新列表的监听
 */
class AudioRefreshListener implements ActionCallback {
    final MajorRoomChatAdapter adapter;

    AudioRefreshListener(MajorRoomChatAdapter adapter) {
        this.adapter = adapter;
    }
	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
