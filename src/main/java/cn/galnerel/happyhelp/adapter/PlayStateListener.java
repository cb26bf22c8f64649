/*
 * Redraws the whole chat list whenever a right-side voice view reports an index change.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.OnIndexChangedListener;

/**
 * 播放状态监听
 */
class PlayStateListener implements OnIndexChangedListener {
    final MajorRoomChatAdapter adapter;

    PlayStateListener(MajorRoomChatAdapter adapter) {
        this.adapter=adapter;
    }
	@Override
	public void onIndexChanged(int index) {		
			adapter.notifyDataSetChanged();
	}
}
