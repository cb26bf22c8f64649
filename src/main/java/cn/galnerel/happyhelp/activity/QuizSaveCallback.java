/*
 * Handles the reply to a quiz room save request after logging the raw body. A non-empty JSON body
 * with status "1" toasts its message and finishes the room, while other statuses only toast the
 * message. An empty body shows a data error and a request failure shows a request-failed hint.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.HintUtil;
import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class QuizSaveCallback extends BaseResponseHandler {
	final MajorQuizRoomActivity activity;

	@Override
	public void success(String s) {
		Logger.log(s);
		if (!TextUtils.isEmpty(s))
			try {
				JSONObject jsonobject = new JSONObject(s);
				String s1 = jsonobject.getString("status");
				// A missing status or message key throws here, so the reply is only logged as a
				// JSON error and the user sees nothing.
				String s2 = jsonobject.getString("message");

				if ("1".equals(s1)) {
					ToastUtil.showToast(activity.context, s2, true);
					activity.finish();
				} else {
					ToastUtil.showToast(activity.context, s2, false);

				}
			} catch (JSONException jsonexception) {
				Logger.error("MajorQuizActivity", (new StringBuilder()).append("\u6211\u6CA1\u9519json\u89E3\u6790\u9519\u8BEF").append(jsonexception.toString()).toString());
			}
		else
			HintUtil.showDataError(activity.context);

	}

	@Override
	public void failure(Throwable throwable, String s) {
		HintUtil.showRequestFailed(activity.context);

	}

	QuizSaveCallback(MajorQuizRoomActivity majorQuizRoomActivity, Context context, boolean flag) {
		super(context, flag);
		activity = majorQuizRoomActivity;

	}
}
