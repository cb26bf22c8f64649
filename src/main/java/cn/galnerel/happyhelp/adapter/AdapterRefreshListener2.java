/*
 * Refreshes a LostAskAdapter through notifyDataSetChanged when a RecordView action completes, so
 * rows redraw their audio state.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class AdapterRefreshListener2 implements ActionCallback {
    final LostAskAdapter adapter;

    AdapterRefreshListener2(LostAskAdapter adapter) {
    	this.adapter=adapter;
    }

    @Override
    public void onComplete() {
        adapter.notifyDataSetChanged();
    }
}
