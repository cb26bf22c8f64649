package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.OnIndexChangedListener;

class AdapterRefreshListener implements OnIndexChangedListener
{
	final ChatAdapter adapter;

	AdapterRefreshListener(ChatAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onIndexChanged(int selectedIndex)
	{
		adapter.notifyDataSetChanged();
	}

}
