/*
 * Refreshes the help-request list whenever a row's RecordView reports completion, so every row
 * rebinds and shows its current play state from the shared map.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

//录音列表监听
class NearAskRecordListener implements ActionCallback{

	private final NearAskAdapter adapter;

	NearAskRecordListener(NearAskAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
