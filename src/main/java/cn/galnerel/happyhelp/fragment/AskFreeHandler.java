/*
 * Runs when message 200 arrives: it captures the host activity's screen into the fragment's shared
 * screenBitmap field. With a usable bitmap it shows and animates it and queues a save task. If
 * capture fails it plays a scale animation and queues a delayed exit task. Both tasks run on the
 * application's thread pool and receive this handler.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.ScreenshotHelper;

class AskFreeHandler extends Handler {
	final AskFreeFragment fragment;

	AskFreeHandler(AskFreeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Only message 200 is handled; any other message passes through with no effect.
		case 200:
			// A thrown capture error is printed and swallowed, so the null check below decides
			// which branch runs.
			try {
				fragment.screenBitmap = ScreenshotHelper.getInstance().takeScreenshot(
						fragment.getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A recycled bitmap is handled like a failed capture, since it can no longer be drawn.
			if (fragment.screenBitmap != null
					&& !fragment.screenBitmap.isRecycled()) {
				fragment.screenshotView.setImageBitmap(fragment.screenBitmap);
				fragment.playScreenshotAnimation();
				((HHApplication) fragment.context.getApplicationContext())
						.getThreadPool().execute(new ScreenshotSaveTask(this));
			} else {
				HelperService.getInstance().playScaleAnimation(
						fragment.getActivity());
				((HHApplication) fragment.context.getApplicationContext())
						.getThreadPool().execute(new DelayedExitTask(this));
			}
			break;
		}
	}
}
