/*
 * Dispatches message codes posted to the major room activity. Code 12 shows the progress dialog
 * and 13 hides it. Code 14 resets the upload count and queues UploadImagesTask on the
 * application's thread pool. Code 15 shows a failure toast and 17 shows a data error.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.HintUtil;

class MajorRoomHandler extends Handler {
	final MajorRoomActivity activity;

	MajorRoomHandler(MajorRoomActivity majorRoomActivity) {
		super();
		activity = majorRoomActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The counters are reset for every message, including codes with no case here, such as 16.
		MediaCache.resetCounters();
		switch (message.what) {
		case 12:
			if (activity.progressDialog != null)
				activity.progressDialog.show();
			break;
			
		case 13:
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			break;
			
		case 14:
			activity.settings.setUploadCount(0);
			((HHApplication) activity.getApplicationContext()).getThreadPool().execute(new UploadImagesTask(this));
			break;
			
		case 16:
		default:
			break;

		case 15:
			ToastUtil.showToast(activity.context, "\u53D1\u9001\u5931\u8D25", false);
			break;

		case 17:
			HintUtil.showDataError(activity.context);
			break;
		}
	}
}
