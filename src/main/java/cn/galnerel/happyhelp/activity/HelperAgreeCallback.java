/*
 * Handles the reply to a request sent from CommonRoomActivity. The body is read as a JSON object
 * with status and message fields. Status "1" shows the message as a success toast and finishes the
 * room; any other status shows it as a failure toast. Empty bodies show the data-error notice.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;

import org.json.JSONException;
import org.json.JSONObject;

	class HelperAgreeCallback extends BaseResponseHandler {
		final CommonRoomActivity activity;
		HelperAgreeCallback(CommonRoomActivity activity, Context ctx, boolean switchLogin) {
			super(ctx, switchLogin);
			this.activity = activity;
		}

		@Override
		public void success(String content) {
			if (!TextUtils.isEmpty(content)) {
				Logger.log(content);
				try {
					JSONObject object = new JSONObject(content);
					// getString throws JSONException when a key is missing, so a reply without
					// status or message is only logged and the user sees no toast.
					String succ = object.getString("status");
					String mess = object.getString("message");
					if (!TextUtils.isEmpty(succ) && succ.equals("1")) {
						ToastUtil.showToast(activity.context, mess, true);
						activity.finish();
					} else {
						ToastUtil.showToast(activity.context, mess, false);
					}
				} catch (JSONException e) {
					Logger.error("CommonRoomActivity",
							"普通房间施助者认同json解析错误" + e.toString());
				}
			} else {
				RequestToast.showDataError(activity.context);
			}
		}

		@Override
		public void failure(Throwable error, String content) {
			RequestToast.showRequestFailed(activity.context);
		}
	}
