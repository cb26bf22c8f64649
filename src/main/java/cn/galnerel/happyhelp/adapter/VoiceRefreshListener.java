/*
 * Callback given to each RecordView in FriDynamicAdapter.getView. On completion it refreshes the
 * whole adapter, so rows are bound again through setupVoice and read their state from
 * audioStatusMap.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class VoiceRefreshListener implements ActionCallback{

	final FriDynamicAdapter adapter;

	VoiceRefreshListener(FriDynamicAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}

}
