/*
 * Redraws the chat list each time the watched index changes by calling notifyDataSetChanged on the
 * shared adapter; the selected index itself is not used.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.OnIndexChangedListener;

class AdapterRefreshListener implements OnIndexChangedListener
{
	final CommonRoomChatAdapter adapter;

	AdapterRefreshListener(CommonRoomChatAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onIndexChanged(int selectedIndex)
	{
		adapter.notifyDataSetChanged();
	}

}
