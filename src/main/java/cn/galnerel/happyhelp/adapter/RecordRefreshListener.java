/*
 * Redraws the history list when a bound RecordView reports completion, so every row rereads its
 * play status from the shared map.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RecordRefreshListener implements ActionCallback
{
	final HistoryRecordAdapter adapter;

	RecordRefreshListener(HistoryRecordAdapter historyRecordAdapter)
	{
		adapter = historyRecordAdapter;
	}

	@Override
	public void onComplete()
	{
		adapter.notifyDataSetChanged();
	}
}
