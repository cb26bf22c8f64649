/*
 * Refreshes the event overview list when a record view completes, redrawing every row's audio
 * status.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class SosAdapterRefreshListener implements ActionCallback {

	final SosPandectAdapter adapter;

	SosAdapterRefreshListener(SosPandectAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onComplete() {
		adapter.notifyDataSetChanged();
	}
}
