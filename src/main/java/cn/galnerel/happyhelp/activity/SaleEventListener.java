/*
 * Acts only on messages from handler 33. It takes the message as the new sale type, refreshes the
 * tabs and reloads the sale list.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;

class SaleEventListener implements MessageCallback {

	final SaleActivity activity;

	SaleEventListener(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int whichHandler, int code, Object message) {
		if (whichHandler == 33) {
			// A message that is not a String throws ClassCastException.
			activity.saleType = (String) message;
			activity.updateTabs();
			activity.loadSaleList();
		}
	}

}
