package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the screenshot once it has flown to the helper button.
 */
class ScreenshotAnimationListener implements Animation.AnimationListener {
	final AskFreeFragment fragment;

	ScreenshotAnimationListener(AskFreeFragment fragment) {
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
		fragment.screenshotView.setVisibility(View.GONE);
	}
}
