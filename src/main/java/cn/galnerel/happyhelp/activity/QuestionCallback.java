/*
 * Connects the question-posting task to MajorQuizHandler. It raises the sending flag and posts 12
 * on start, lowers the flag and posts 13 on finish, and maps the JSON reply to 14 for status "1"
 * or 15 otherwise.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** 提问结果回调处理 **/
class QuestionCallback implements TaskCallback {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 提问结果回调处理
	 * 
	 * @param activity 提问界面
	 */
	QuestionCallback(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.sending = true;
		activity.handler.sendEmptyMessage(12);
	}

	@Override
	public void onSuccess(final String result) {
		Logger.info("MajorAskQusetionActivity", result);
		try {
			// An empty result posts neither 14 nor 15, so only the finish message follows.
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				String roomType = jsonObject.getString("message");
				// Stored before the status check because the handler toasts roomType for both
				// outcomes.
				activity.roomType = roomType;
				if (!TextUtils.isEmpty(status) && status.equals("1")) {
					activity.handler.sendEmptyMessage(14);
				} else {
					activity.handler.sendEmptyMessage(15);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(15);
		}
	}

	@Override
	public void onFinish() {
		activity.sending = false;
		activity.handler.sendEmptyMessage(13);
	}
}
