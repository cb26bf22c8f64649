package cn.galnerel.happyhelp.service;

import android.view.animation.Animation;

/**
 * When the menu has shrunk onto the floating icon's place, the floating icon replaces it.
 */
class DialogAnimationListener implements Animation.AnimationListener {

	final HelperService service;

	DialogAnimationListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		service.showFloatView();
		// The shrink keeps its end state (fillAfter); dropped so the menu opens full size next time.
		// Not clearAnimation: the set is not marked ended yet, so it would end (and come here) again.
		service.tipLayout.setAnimation(null);
	}
}
