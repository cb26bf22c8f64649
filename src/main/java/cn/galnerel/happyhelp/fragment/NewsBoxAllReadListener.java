/*
 * For message code 42, tells NewsBoxFragment's newsBoxListener to show its empty state; all other
 * codes are ignored.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.handler.MessageCallback;

class NewsBoxAllReadListener implements MessageCallback {

	final NewsBoxFragment owner;

	NewsBoxAllReadListener(NewsBoxFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(int what, int arg1, Object obj) {
		if (what == 42) {
			owner.newsBoxListener.showEmpty();
		}
	}

}
