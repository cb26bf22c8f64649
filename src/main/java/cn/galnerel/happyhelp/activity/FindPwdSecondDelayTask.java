/*
 * Deferred step posted by FindPwdSecondCallback: calls resetPasswordAsync with mode 3, the
 * activity's phone at run time, and the captured arg string.
 */
package cn.galnerel.happyhelp.activity;

final class FindPwdSecondDelayTask implements Runnable {
	final FindPwdSecondCallback callback;
	private final String arg;

	FindPwdSecondDelayTask(FindPwdSecondCallback callback, String arg) {
		this.callback = callback;
		this.arg = arg;
	}

	@Override
	public void run() {
		callback.activity.resetPasswordAsync(3, callback.activity.phone, arg);
	}
}
