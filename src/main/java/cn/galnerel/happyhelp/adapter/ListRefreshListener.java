package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class ListRefreshListener implements ActionCallback
{
	final ChatAdapter adapter;

	ListRefreshListener(ChatAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onComplete()
	{
		adapter.notifyDataSetChanged();
	}

}
