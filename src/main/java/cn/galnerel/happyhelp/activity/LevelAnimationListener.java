package cn.galnerel.happyhelp.activity;

import android.view.animation.Animation;

/**
 * When the badge has slid out, it shows the badge of the new level and slides it back in.
 */
class LevelAnimationListener implements Animation.AnimationListener {

	final MyLevelActivity activity;
	private final int level;

	LevelAnimationListener(MyLevelActivity activity, int level) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updateAudioIcon(level);
		activity.audioIcon.startAnimation(activity.showAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
