package cn.galnerel.happyhelp.view;

import android.view.animation.Animation;

/**
 * The shrink of the avatar that loses the selection. Nothing follows it: AvatarAnimationListener
 * moves the selection when the growth of the new avatar ends.
 */
class ScaleSmallAnimationListener implements Animation.AnimationListener {
	final AvatarShowView view;

	ScaleSmallAnimationListener(AvatarShowView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
