/*
 * When the watched animation ends, this listener starts the avatar's 3D spin and plays the
 * level-up sound at once, and schedules the avatar image load for 1800 ms later.
 */
package cn.galnerel.happyhelp.service;

import android.os.Handler;
import android.view.animation.Animation;

final class ConnectionAnimationListener implements Animation.AnimationListener {

	final ConnectionService service;

	public ConnectionAnimationListener(ConnectionService service) {
		this.service = service;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		service.avatarView.post(new RotateInAnimationTask(service));
		// Handler() binds to the calling thread's Looper, so the delayed load runs on that same
		// thread.
		new Handler().postDelayed(new DelayedLoadTask(this), 1800);
		service.playLevelUpSound(1, 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
