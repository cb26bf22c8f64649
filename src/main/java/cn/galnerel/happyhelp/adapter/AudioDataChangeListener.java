/*
 * Adapter callback that, when a RecordView's action completes, asks the owning CollectAudioAdapter
 * to redraw its rows.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class AudioDataChangeListener implements ActionCallback
{

	final CollectAudioAdapter adapter;

	AudioDataChangeListener(CollectAudioAdapter collectAudioAdapter)
	{
	    adapter = collectAudioAdapter;
	}

	@Override
	public void onComplete()
	{
	    adapter.notifyDataSetChanged();
	}
}
