package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the selected avatar plays the level badge animation of its level again.
 */
class LevelItemClickListener implements AdapterView.OnItemClickListener {

	final MyLevelActivity activity;

	LevelItemClickListener(MyLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= 0 && position < LevelSpinnerListener.EXPLAINS.length) {
			activity.currentLevel = position / 3 + 1;
			activity.animateAudioIcon(activity.currentLevel);
		}
	}
}
