package cn.galnerel.happyhelp.service;

import android.view.animation.Animation;

/**
 * Closing: when the menu icons have slid out to the corners, the home icon shrinks; its end
 * listener then folds the menu back into the floating icon.
 */
class CornerAnimationListener implements Animation.AnimationListener {

	final HelperService service;

	CornerAnimationListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		service.homeIcon.startAnimation(service.smallHomeAnim);
	}
}
