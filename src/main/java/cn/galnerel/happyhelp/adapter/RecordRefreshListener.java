package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RecordRefreshListener implements ActionCallback
{
	final HistoryRecordAdapter adapter;

	RecordRefreshListener(HistoryRecordAdapter historyrecordadapter)
	{
		adapter = historyrecordadapter;
	}

	@Override
	public void onComplete()
	{
		adapter.notifyDataSetChanged();
	}
}
