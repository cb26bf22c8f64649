package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.R;

/**
 * Selecting an avatar in the gallery shows the explanation of its level (three sub-levels per
 * level, nine in all) and, when the level changes, swaps the level badge with an animation.
 */
class LevelSpinnerListener implements AdapterView.OnItemSelectedListener {

	static final int[] EXPLAINS = { R.string.hh_mylevel_level1, R.string.hh_mylevel_level2,
			R.string.hh_mylevel_level3, R.string.hh_mylevel_level4, R.string.hh_mylevel_level5,
			R.string.hh_mylevel_level6, R.string.hh_mylevel_level7, R.string.hh_mylevel_level8,
			R.string.hh_mylevel_level9 };

	final MyLevelActivity activity;

	LevelSpinnerListener(MyLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= EXPLAINS.length) {
			return;
		}
		activity.explainText.setText(EXPLAINS[position]);
		int level = position / 3 + 1;
		if (activity.currentLevel != level) {
			// The first selection is the user's own level, whose badge initData already shows.
			if (activity.currentLevel != -1) {
				activity.animateAudioIcon(level);
			}
			activity.currentLevel = level;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
