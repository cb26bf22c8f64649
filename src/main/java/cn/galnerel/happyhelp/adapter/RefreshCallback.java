/*
 * Lets a RecordView report that an action has finished, so the adapter redraws every row.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RefreshCallback implements ActionCallback {


private final MyLifeDynamicAdapter adapter;

RefreshCallback(MyLifeDynamicAdapter adapter) {
	this.adapter = adapter;
}

@Override
public void onComplete() {
	adapter.notifyDataSetChanged();
}

}
