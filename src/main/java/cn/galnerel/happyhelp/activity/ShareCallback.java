/*
 * Handles the server reply to a share request from ShareActivity. The JSON "status" decides the
 * result: "1" shows the message as a success and records a share-to-friend-circle analytics event.
 * Any other value shows the message as a failure. Empty bodies and malformed JSON both show a
 * load-failure toast, while a failed request shows nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.view.ToastUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class ShareCallback extends BaseResponseHandler {
	final ShareActivity activity;

	ShareCallback(ShareActivity shareActivity, Context context) {
		super(context);
		this.activity = shareActivity;
	}

	public void success(String responseString) {
		Logger.info("ShareActivity", responseString);
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject json = new JSONObject(responseString);
				String status = JsonUtils.optString(json, "status");
				String msg = JsonUtils.optString(json, "message");
				if ("1".equals(status)) {
					ToastUtil.showToast(this.activity.context, msg, true);
					MobclickAgent.onEvent(this.activity.context, "P_SHARE_TO_FRIEND_CIRCLE");
					EventTimer.startEvent(this.activity.context, "P_SHARE_TO_FRIEND_CIRCLE");
					return;
				}
				ToastUtil.showToast(this.activity.context, msg, false);
			} catch (JSONException e) {
				e.printStackTrace();
				ToastHelper.showLoadFailed(this.activity.context);
			}
		} else {
			ToastHelper.showLoadFailed(this.activity.context);
		}
	}

	public void failure(Throwable error, String content) {
	}
}
