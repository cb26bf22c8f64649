/*
 * Play-completion callback for reply voice views: when playback ends it calls notifyDataSetChanged
 * on the adapter, so every row rebinds.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class NearBrokeChildRecordCallback implements ActionCallback {
	/**
	Callback after play action complete
	播放声音完成回调
	*/
	NearBrokeChildRecordCallback(NearBrokeCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onComplete() {
	
		adapter.notifyDataSetChanged();
		
	}
	
	final NearBrokeCommentAdapter adapter;
}
