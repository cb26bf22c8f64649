/*
 * Each posting refreshes the volume level and schedules the next refresh, keeping the loop going.
 */
package cn.galnerel.happyhelp.util;

	class VolumeRunnable implements Runnable {

		final AudioController controller1;

		VolumeRunnable(AudioController controller) {
			controller1 = controller;
		}

		public void run() {
			controller1.updateVolumeDialog();
		}

	}
