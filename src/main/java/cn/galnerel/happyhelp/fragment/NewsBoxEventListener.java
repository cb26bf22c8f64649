/*
 * Reloads the first page of the news box when message 41 arrives with arg1 equal to 1.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.handler.MessageCallback;

class NewsBoxEventListener implements MessageCallback {

	final NewsBoxFragment owner;

	NewsBoxEventListener(NewsBoxFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(int what, int arg1, Object obj) {
		if (what == 41) {
			switch (arg1) {
			case 1:
				owner.isFirstPage = true;
				// isLoading lets NewsBoxResponseCallback call showEmpty if this reload returns no
				// news.
				owner.isLoading = true;
				owner.requestNewsList();
				break;
			}
		}
	}

}
