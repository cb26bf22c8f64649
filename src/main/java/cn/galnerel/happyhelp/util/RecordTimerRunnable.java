package cn.galnerel.happyhelp.util;

	/**
	 * Ticks once per second on the application thread pool while recording is true. The first tick
	 * past the cap sends message 1, which stops the recording, and ends the loop.
	 */
	class RecordTimerRunnable implements Runnable {
		final AudioController controller1;
		RecordTimerRunnable(AudioController controller) {
			controller1 = controller;
		}

		public void run() {
			while (controller1.recording) {
				
				controller1.recordSeconds++;
				if (controller1.recordSeconds > controller1.maxSeconds) {// 超时自动停止录制
					controller1.recordable = false;
					controller1.handler.sendEmptyMessage(1);
					break;
				} else {
					controller1.recordable = true;
					// Fires on the last two ticks up to maxSeconds, whatever the cap is.
					if (controller1.recordSeconds > controller1.maxSeconds - 2) {// 如果剩余时间少于3秒,则提示即将超时
						controller1.handler.sendEmptyMessage(3);
					}
					controller1.handler.sendEmptyMessage(2);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					if (controller1.mediaRecorder != null) {
						try {
							Thread.sleep(1000);
							controller1.mediaRecorder.stop();// 停止录音
							controller1.mediaRecorder.release();
							controller1.mediaRecorder = null;
							controller1.recording = false;
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}
