/*
 * Starts a Rotate3dAnimation on avatarView from 0 to 1080 around the view's centre, lasting 2000
 * ms with a decelerating interpolator, and keeps the end state through fillAfter.
 */
package cn.galnerel.happyhelp.service;

import android.view.animation.DecelerateInterpolator;

import cn.galnerel.happyhelp.view.Rotate3dAnimation;

final class RotateInAnimationTask implements Runnable {

	final ConnectionService service;

	RotateInAnimationTask(ConnectionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The centre comes from the current size, so this must run once avatarView has been
		// measured.
		final float centerX = service.avatarView.getWidth() / 2.0f;
		final float centerY = service.avatarView.getHeight() / 2.0f;
		service.avatarView.requestFocus();
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 1080, centerX, centerY,
				310.0f, false);
		rotation.setDuration(2000);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		service.avatarView.startAnimation(rotation);
	}
	
}
