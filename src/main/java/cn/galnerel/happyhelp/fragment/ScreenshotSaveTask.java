package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.HHApplication;

/**
 * Waits while the screenshot flies (500 ms), drops it, sets the application status to "0", then
 * finishes the host activity.
 */
class ScreenshotSaveTask implements Runnable {
	final AskFreeHandler owner;

	ScreenshotSaveTask(AskFreeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		owner.fragment.screenBitmap = null;
		((HHApplication) owner.fragment.context.getApplicationContext()).setStatus("0");
		owner.fragment.getActivity().finish();
	}
}
