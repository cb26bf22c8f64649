package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the screenshot once it has flown to the helper button.
 */
class FlyAnimationListener implements Animation.AnimationListener {
	final AskNearFragment fragment;

	FlyAnimationListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.screenImage.setVisibility(View.GONE);
	}
}
