/*
 * Handler that CommonRoomActivity's code sends numbered messages to, so dialog and toast work runs
 * on the looper of the thread that created it. Codes 12 and 13 show and dismiss the loading
 * dialog, 15 and 17 dismiss it and toast a failure, and 14 clears the upload counters and queues
 * ImageSendTask on the app thread pool.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

class CommonRoomHandler extends Handler {
	final CommonRoomActivity activity;

	CommonRoomHandler(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

			case 12:
				if (this.activity.loadingDialog != null) {
					this.activity.loadingDialog.show();
				}
				break;
			case 13:
				// Dismiss is only attempted on a dialog that exists and is showing; a null or
				// hidden dialog is left alone.
				if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
					this.activity.loadingDialog.dismiss();
				}
				break;

			case 17:
				if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
					this.activity.loadingDialog.dismiss();
				}
				ToastUtil.showDataError(this.activity.context);
				break;

			case 15:
				if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
					this.activity.loadingDialog.dismiss();
				}
				CustomToast.show(this.activity.context, "发送失败", false);
				break;

			case 14:
				// Both the stored upload count and the MediaCache counters are cleared before the
				// send task is queued.
				this.activity.settings.setUploadCount(0);
				MediaCache.resetCounters();
				((HHApplication) this.activity.getApplicationContext()).getThreadPool().execute(new ImageSendTask(this));
				break;
			default:
				break;
		}
	}
	}
