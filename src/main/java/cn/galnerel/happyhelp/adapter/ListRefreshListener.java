/*
 * Completion callback that redraws the chat list by telling the shared adapter its data changed.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class ListRefreshListener implements ActionCallback
{
	final CommonRoomChatAdapter adapter;

	ListRefreshListener(CommonRoomChatAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onComplete()
	{
		adapter.notifyDataSetChanged();
	}

}
