/*
 * Loads MyGroupFragment's groups from local storage when there is no network; otherwise it
 * requests them from the server.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class MyGroupLoadRunnable implements Runnable {

	final MyGroupFragment owner;

	MyGroupLoadRunnable(MyGroupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			owner.loadLocalGroups();
			return;
		}
		owner.requestGroupList();
	}

}
