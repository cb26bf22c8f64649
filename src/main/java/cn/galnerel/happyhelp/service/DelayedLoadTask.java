/*
 * Loads the avatar from the saved URL into avatarView, passing the service's current retryCount
 * and retryDelay, which a 3001 push can change.
 */
package cn.galnerel.happyhelp.service;

class DelayedLoadTask implements Runnable {

	final ConnectionAnimationListener listener;

	DelayedLoadTask(ConnectionAnimationListener animationListener) {
		listener = animationListener;
	}

	@Override
	public void run() {
		listener.service.avatarView.showAvatar(ConnectionService.settings.getAvatarUrl(), "",
				listener.service.retryCount, listener.service.retryDelay);
	}
	
}
