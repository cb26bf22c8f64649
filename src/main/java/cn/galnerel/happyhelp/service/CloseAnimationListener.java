package cn.galnerel.happyhelp.service;

import android.view.View;
import android.view.animation.Animation;

/**
 * Opening: the menu icons, hidden by showFloatView, show while they slide in from the corners;
 * then the home icon shrinks and its end listener shows the item badges.
 */
class CloseAnimationListener implements Animation.AnimationListener {

	final HelperService service;

	CloseAnimationListener(HelperService service) {
		this.service = service;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		service.chatIcon.setVisibility(View.VISIBLE);
		service.voiceIcon.setVisibility(View.VISIBLE);
		service.helpIcon.setVisibility(View.VISIBLE);
		service.sosIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		service.homeIcon.startAnimation(service.smallHomeAnim);
	}
}
