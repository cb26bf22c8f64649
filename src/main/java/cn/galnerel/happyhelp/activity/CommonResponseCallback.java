/*
 * Handles a server reply for CommonRoomActivity and logs the raw body first. If the JSON "status"
 * is "1", its "message" is shown as a success toast and the activity finishes. Any other status
 * shows the message as a failure toast. An empty body and unparsable JSON both show a data error
 * tip, and a transport failure shows a request-failed tip.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.NetTips;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认错
 */
class CommonResponseCallback extends BaseResponseHandler {
	final CommonRoomActivity activity;

	CommonResponseCallback(CommonRoomActivity activity, Context context, boolean showProgressOrNo) {
		super(context, showProgressOrNo);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.info("CommonRoomActivity", content);
		if (!TextUtils.isEmpty(content)) {
			try {
				// A missing "status" or "message" key throws, is logged and shows a data error tip
				// to the user.
				JSONObject json1 = new JSONObject(content);
				String status2 = json1.getString("status");
				String message2 = json1.getString("message");
				if ("1".equals(status2)){
					ToastUtil.showToast(activity.context, message2, true);
					activity.finish();
				} else {
					ToastUtil.showToast(activity.context, message2, false);
				}
			} catch (JSONException e) {
				Logger.error("CommonRoomActivity", "认错json解析错误" + e.toString());
				NetTips.showDataError(activity.context);
			}
		} else {
			NetTips.showDataError(activity.context);
		}
	}

	/**
	 * Runs instead of success when the request itself fails; error and msg are not read.
	 */
	@Override
	public void failure(Throwable error, String msg) {
		NetTips.showRequestFailed(activity.context);
	}
}
