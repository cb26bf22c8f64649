/*
 * Redraws the whole comment list when a RecordView reports completion, so every row picks up its
 * stored status.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RecordStateListener implements ActionCallback{
	
	final MajorDetailAdapter adapter;
	
	RecordStateListener(MajorDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
