/*
 * Redraws the reminder list whenever a RecordView reports that an action finished, so the play
 * states shown come from the shared map.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class RemindRefreshListener implements ActionCallback
{
	final RemindAdapter adapter;

	RemindRefreshListener(RemindAdapter remindAdapter)
	{
		adapter = remindAdapter;
	}

	@Override
	public void onComplete()
	{
		adapter.notifyDataSetChanged();
	}
}
