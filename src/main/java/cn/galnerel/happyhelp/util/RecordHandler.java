/*
 * Runs updates posted from the timer threads on the handler's own thread: message 1 stops a
 * recording at the cap, 2 shows elapsed seconds, 3 turns the dialog text red near the end, and 4
 * moves the playback progress bar.
 */
package cn.galnerel.happyhelp.util;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.R;
import com.fct.android.util.Logger;

	class RecordHandler extends Handler {

		final AudioController controller;

		RecordHandler(AudioController controller1) {
			super();
			controller = controller1;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 录音停止回调. A release in the last second has stopped it already, and no second
				// result is reported.
				if (controller.recordListener != null && controller.isRecording()) {
					controller.recordListener.onRecordFinished(controller.stopRecord());
					Logger.info("AudioUtil", "录音超时回调");
				} else {
					controller.stopRecord();
				}
				break;
			case 2:
				// 录音显示用时
				if (controller.recordDialog != null) {
					controller.recordDialog.setTime(controller.recordSeconds);
				}
				break;
			case 3:
				// 提醒即将录制结束
				if (controller.recordDialog != null) {
					controller.recordDialog.setTextColor(AudioController.context.getResources()
							.getColor(R.color.color_red));
				}

				break;
			case 4:
				if (controller.mediaPlayer != null) {
					int i=controller.mediaPlayer.getCurrentPosition();
					int j=controller.mediaPlayer.getDuration();
					if(j>0 && controller.progressBar != null)	{
						// The long multiply keeps large millisecond products from overflowing an
						// int. Since the max is set to the duration, progress equals the position:
						// 30000 · 60000 / 60000 = 30000.
						long percent = (long) i * controller. progressBar.getMax() / j;
						controller.progressBar.setProgress((int) percent);				
					}

				}
				break;
			}
			super.handleMessage(msg);
		}

	}
