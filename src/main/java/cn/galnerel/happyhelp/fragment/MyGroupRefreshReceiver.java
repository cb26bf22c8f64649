/*
 * On the "refreshMyGroupPage" broadcast, scrolls MyGroupFragment's list to the top and reloads the
 * first page of groups.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyGroupRefreshReceiver extends BroadcastReceiver {

	final MyGroupFragment owner;

	MyGroupRefreshReceiver(MyGroupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("refreshMyGroupPage".equals(intent.getAction())) {
			// Set before the request so the response replaces the list.
			owner.isFirstPage = true;
			owner.listView.setSelection(0);
			owner.requestGroupList();
		}

	}

}
