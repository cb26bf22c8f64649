package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RemindRefreshListener implements ActionCallback
{
	final RemindAdapter adapter;

	RemindRefreshListener(RemindAdapter remindadapter)
	{
		adapter = remindadapter;
	}

	@Override
	public void onComplete()
	{
		adapter.notifyDataSetChanged();
	}
}
