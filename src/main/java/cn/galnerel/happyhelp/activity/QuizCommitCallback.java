/*
 * Handles the reply to a quiz room commit request. A non-empty body is read as JSON with status
 * and message fields. Status "1" toasts the message and closes the room, and any other status
 * toasts it without closing. An empty body shows a data error, and a transport failure shows a
 * request-failed hint.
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

class QuizCommitCallback extends BaseResponseHandler {
	final MajorQuizRoomActivity activity;

	@Override
	public void success(String s) {
		Logger.info("MajorQuizActivity", s);
		if (!TextUtils.isEmpty(s))
			try {
				JSONObject jsonobject = new JSONObject(s);
				// getString throws if either key is missing. Control then lands in the
				// JSONException branch, which only logs and shows no toast.
				String s1 = jsonobject.getString("status");
				String s2 = jsonobject.getString("message");

				if ("1".equals(s1)) {
					ToastUtil.showToast(activity.context, s2, true);
					activity.finish();

				} else {
					ToastUtil.showToast(activity.context, s2, false);

				}
			} catch (JSONException jsonexception) {
				Logger.error("MajorQuizActivity", (new StringBuilder()).append("\u8BA4\u9519json\u89E3\u6790\u9519\u8BEF").append(jsonexception.toString()).toString());
			}
		else
			HintUtil.showDataError(activity.context);

	}

	@Override
	public void failure(Throwable throwable, String s) {
		HintUtil.showRequestFailed(activity.context);

	}

	QuizCommitCallback(MajorQuizRoomActivity majorQuizRoomActivity, Context context1, boolean flag) {
		super(context1, flag);
		activity = majorQuizRoomActivity;

	}
}
