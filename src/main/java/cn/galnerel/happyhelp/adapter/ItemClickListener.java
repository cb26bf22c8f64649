/*
 * Sends a praise request for the row's item, using the position captured when the row was bound to
 * look up its id.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    private final int position;
    final LostAskAdapter adapter;

    ItemClickListener(LostAskAdapter adapter,int position) {
    	this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.praiseRoom(adapter.getItem(position).getId(), position);
    }
}
