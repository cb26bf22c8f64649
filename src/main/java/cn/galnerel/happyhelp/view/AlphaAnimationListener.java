package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.view.animation.Animation;

/**
 * When the medal circle has faded in, it starts turning.
 */
class AlphaAnimationListener implements Animation.AnimationListener {
	final CircleAvatarViewBig view;
	private final Context context;
	private final String avatarUrl;

	AlphaAnimationListener(CircleAvatarViewBig view, Context context, String avatarUrl) {
		this.view = view;
		this.context = context;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.startRotateAnimation(context, avatarUrl);
	}
}
