/*
 * Runs on the Timer thread every 10 ms and hands each progress refresh to RecordHandler's thread
 * while a player exists.
 */
package cn.galnerel.happyhelp.util;

import java.util.TimerTask;

	class ProgressTimerTask extends TimerTask {

		final AudioController controller;

		ProgressTimerTask(AudioController controller1) {
			super();
			controller = controller1;
		}

		public void run() {
			// Skipped while the bar is pressed, so a drag is not overwritten.
			if (controller.mediaPlayer != null && !controller.progressBar.isPressed()) {
				controller.handler.sendEmptyMessage(4);
			}
		}
	}
